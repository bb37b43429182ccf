/*
 * Holds one static array, attrIds, of four fixed integer ids.
 */
package app.ui.list;

public final class ThemeAttrs {
    public static final int[] attrIds = {2130968900, 2130968901, 2130968910, 2130968911};
}
