package app.codec;

/** A record written by SnapshotEncoder; the encoder writes its fields in tag order. */
public final class Snapshot {
}
