package collections;

import java.util.Collection;

/** Null-safe membership test. */
public final class Lookup {

    private Lookup() {}

    /** True when items is non-null and holds value. */
    public static boolean contains(Collection<?> items, Object value) {
        return items != null && items.contains(value);
    }
}
