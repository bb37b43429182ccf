package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers: string joining for log and message texts, and inflating an item layout
 * for a list adapter.
 */
public final class StringUtils {
    private StringUtils() {}

    /** Inflates {@code layoutId} with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Starts a text that the caller goes on appending to. */
    public static StringBuilder concat(String prefix, Object value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(value).append(suffix);
        return sb;
    }

    public static StringBuilder of(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static String append(String text, String more) {
        return text + more;
    }

    public static String appendAll(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    /** The name of a billing connection state (BillingManager.connectionState, 1..5). */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "INITED";
            case 2:
                return "SETTING_UP";
            case 3:
                return "SETUP_FAILED";
            case 4:
                return "SETUP_SUCCEEDED";
            case 5:
                return "DISPOSED";
            default:
                return "null";
        }
    }
}
