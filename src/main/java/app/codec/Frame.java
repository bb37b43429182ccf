package app.codec;

/** A record written by FrameEncoder; the encoder writes its fields in tag order. */
public final class Frame {
}
