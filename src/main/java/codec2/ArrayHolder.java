package codec2;

/** Holds an array that IndexedArrayView reads by index. */
public final class ArrayHolder {
    /** Marks an empty slot. */
    public static final Object sentinel = new Object();

    private final Object[] elements;

    public ArrayHolder(Object[] elements) {
        this.elements = elements;
    }

    public Object[] elements() {
        return this.elements;
    }
}
