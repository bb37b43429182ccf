package app.codec;

/** A record written by DigestEncoder; the encoder writes its fields in tag order. */
public final class Digest {
}
