package app.codec;

/** A record written by ImageSaverEncoder; the encoder writes its fields in tag order. */
public final class ImageSaver {
}
