package app.theme;

/**
 * Styleable attribute ids: one framework attribute followed by twelve app attributes.
 */
public final class ThemeAttributes {
    /** The attribute array. */
    public static final int[] THEME_ATTRS = new int[] {
        16843037,
        2130969762,
        2130969763,
        2130969764,
        2130969765,
        2130969766,
        2130969767,
        2130969768,
        2130969769,
        2130969770,
        2130969771,
        2130969772,
        2130969773,
    };
}
