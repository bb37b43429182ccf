package app.codec;

/** A record written by SummaryEncoder; the encoder writes its fields in tag order. */
public final class Summary {
}
