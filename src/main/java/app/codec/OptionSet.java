package app.codec;

/** A set of image options carried by ImageOptions. */
public final class OptionSet {
}
