package app.codec;

/** A record written by NoteEncoder; the encoder writes its fields in tag order. */
public final class Note {
}
