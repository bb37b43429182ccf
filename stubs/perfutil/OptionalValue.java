// Stand-in for Firebase Performance internal: a value that may be absent.
package perfutil;

public final class OptionalValue<T> {
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public boolean isAvailable() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
