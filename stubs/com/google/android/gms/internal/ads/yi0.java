// Stand-in for an SDK-named class that holds project logic: the presenter factory of a view class, read from its
// RequiresPresenter / PresenterClass annotation (any annotation with a Class value() names the presenter).
package com.google.android.gms.internal.ads;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class yi0 {
    public final Class<?> presenterClass;

    private yi0(Class<?> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /** The factory for viewClass, or null when the class names no presenter. */
    public static yi0 b(Class<?> viewClass) {
        for (Class<?> c = viewClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Annotation annotation : c.getDeclaredAnnotations()) {
                String name = annotation.annotationType().getSimpleName();
                if (!name.equals("RequiresPresenter") && !name.equals("PresenterClass")) {
                    continue;
                }
                try {
                    Method value = annotation.annotationType().getMethod("value");
                    Object presenter = value.invoke(annotation);
                    if (presenter instanceof Class) {
                        return new yi0((Class<?>) presenter);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** Creates a new presenter through its no-argument constructor. */
    public Object a() {
        try {
            java.lang.reflect.Constructor<?> constructor = presenterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
