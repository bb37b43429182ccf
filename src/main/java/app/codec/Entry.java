package app.codec;

/** A record written by EntryEncoder; the encoder writes its fields in tag order. */
public final class Entry {
}
