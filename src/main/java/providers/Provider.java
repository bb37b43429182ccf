package providers;

/** Supplies an instance of T on demand. */
public interface Provider<T> {
    T get();
}
