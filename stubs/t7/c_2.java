// Stand-in for MPAndroidChart's ValueFormatter (obfuscated t7.c_2): a(x) labels an axis value, b(x) a chart point.
package t7;

public abstract class c_2 {
    /** The label of an axis value. */
    public String a(float value) {
        return String.valueOf(value);
    }

    /** The label of a chart point's value. */
    public String b(float value) {
        return a(value);
    }
}
