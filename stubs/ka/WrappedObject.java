// Stand-in for Play services' ObjectWrapper instance: wraps one object.
package ka;

public class WrappedObject<T> implements a_2 {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }
}
