// Stand-in for Play Billing's internal immutable list (obfuscated n0_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class n0_2<E> extends AbstractList<E> {
    public static final k0_2 c = new k0_2();
    private final List<E> items;

    private n0_2(List<E> items) {
        this.items = items;
    }

    /** An unmodifiable copy of the given elements. */
    public static <E> n0_2<E> v(Collection<? extends E> elements) {
        return new n0_2<>(new ArrayList<E>(elements));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
