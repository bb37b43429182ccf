package androidx.recyclerview.widget;

import java.util.HashMap;

/** The app's own merged helper under this package: starts an encoder field's property map. */
public final class n_2 {

    private n_2() {}

    /** A new property map holding annotation under its type (the same step as a_2.d). */
    public static HashMap<Class<?>, Object> e(Class<?> type, Object annotation) {
        return android.support.v4.media.session.a_2.d(type, annotation);
    }
}
