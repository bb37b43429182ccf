package app.codec;

/** A record written by SampleEncoder; the encoder writes its fields in tag order. */
public final class Sample {
}
