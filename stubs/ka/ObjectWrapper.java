// Stand-in for Play services' ObjectWrapper.unwrap.
package ka;

public final class ObjectWrapper {
    private ObjectWrapper() {
    }

    public static Object unwrap(WrappedObject wrapper) {
        return wrapper == null ? null : wrapper.value;
    }
}
