// Stand-in for ML Kit's MlKitContext: the application context and the components made from it, one per class.
package component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.log.AppHolder;

public final class MlKitContext {
    private static final MlKitContext INSTANCE = new MlKitContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private MlKitContext() {
    }

    public static MlKitContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppHolder.application;
    }

    /** The component of the class, made once with the context (the class needs a public (Context) constructor). */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
