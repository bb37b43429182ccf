package app.codec;

/** A record written by SegmentEncoder; the encoder writes its fields in tag order. */
public final class Segment {
}
