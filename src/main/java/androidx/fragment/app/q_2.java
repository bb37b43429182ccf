package androidx.fragment.app;

import codec2.FieldEncoding;
import codec2.FieldTag;

import java.util.Map;

/** The app's own merged helpers under this package: string building and encoder field tags. */
public final class q_2 {

    private q_2() {}

    /** A builder that starts with text. */
    public static StringBuilder d(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    /** Makes the tag of the next field number; the previous field's property map is complete and not kept. */
    public static FieldTag f(Map<Class<?>, Object> previous, int number, FieldEncoding encoding) {
        return new FieldTag(number, encoding);
    }

    /** Appends the four parts in order. */
    public static void h(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
