/*
 * Exposes a shared constant array of two fixed integer values.
 */
package permission;

public final class ThemeAttrs {
    public static final int[] THEME_ATTRS = new int[]{2130968898, 2130968902};
}
