package theme;

/** The look a DialPadCell is given through setTheme; the cell keeps its own look for now. */
public final class DialPadTheme {
}
