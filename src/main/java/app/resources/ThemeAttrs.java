package app.resources;

/**
 * Holds a single styleable attribute id. The position of each id in the array is its index.
 */
public final class ThemeAttrs {

    /**
     * Attribute ids of the styleable.
     */
    public static final int[] attrIds = new int[] {2130969895};
}
