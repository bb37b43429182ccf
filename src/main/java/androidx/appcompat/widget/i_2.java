package androidx.appcompat.widget;

/** The app's own merged string helpers under this package. */
public final class i_2 {

    private i_2() {}

    /** a, b and c joined. */
    public static String d(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /** sb with a and b appended, as a string. */
    public static String f(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Name of a ThinkSku type: 1 a subscription, 2 a one-time product. */
    public static String l(int skuType) {
        return skuType == 1 ? "SUBS" : skuType == 2 ? "INAPP" : "null";
    }
}
