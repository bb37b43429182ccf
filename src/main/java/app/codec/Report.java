package app.codec;

/** A record written by ReportEncoder; the encoder writes its fields in tag order. */
public final class Report {
}
