// Stand-in for an SDK-named helper class that the code calls: a comparator of items that order themselves (Comparable).
package com.applovin.impl;

import java.util.Comparator;

public final class nw implements Comparator<Object> {
    public final int kind;

    public nw(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second) {
        return ((Comparable<Object>) first).compareTo(second);
    }
}
