package app.codec;

/** A nested part of ImageOptions. */
public final class BrowserFragment {
}
