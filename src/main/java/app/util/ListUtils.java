package app.util;

import java.util.ArrayList;
import java.util.Collection;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {}

    /** A new ArrayList with the elements of items; empty for null. */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
