/*
 * Exposes the class loader that loaded this class as one shared constant.
 */
package mvp;

public final class ClassLoaders {
    public static final ClassLoader classLoader = ClassLoaders.class.getClassLoader();
}
