package androidx.recyclerview.widget;

import java.util.HashMap;

/** The app's own merged helper under this package: starts an encoder field's property map. */
public final class n_2 {

    private n_2() {}

    /** A new property map holding annotation under its type. */
    public static HashMap<Class<?>, Object> e(Class<?> type, Object annotation) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, annotation);
        return properties;
    }
}
