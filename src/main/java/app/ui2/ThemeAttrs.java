/*
 * Holds six constant integer arrays of one to twelve values each, exposed as public static fields.
 */
package app.ui2;

public final class ThemeAttrs {
    public static final int[] attrSetA = new int[]{2130968679, 2130968680};
    public static final int[] attrSetB = new int[]{2130968681, 2130968682};
    public static final int[] attrSetC = new int[]{2130969047, 2130969048, 2130969049, 2130969050, 2130969051};
    public static final int[] attrSetD = new int[]{2130969279, 2130969280, 2130969281, 2130969282};
    public static final int[] attrSetE = new int[]{2130969662};
    public static final int[] attrSetF = new int[]{2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941};
}
