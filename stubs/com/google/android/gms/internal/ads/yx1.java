// Stand-in for an SDK-named base class of codec2.IndexedArrayView: a view that reads elements by index.
package com.google.android.gms.internal.ads;

public abstract class yx1 {
    protected final Object source;

    protected yx1(Object source) {
        this.source = source;
    }

    /** The element at index. */
    public abstract Object a(int index);
}
