// Stand-in for the Facebook SDK's attribution identifiers (obfuscated b_2): none are read.
package com.facebook.internal;

import android.content.Context;

public final class b_2 {
    /** The cached identifiers: none. */
    public static b_2 f;

    public final String attributionId;

    public b_2(String attributionId) {
        this.attributionId = attributionId;
    }

    /** The attribution id: none. */
    public String a() {
        return attributionId;
    }

    public static final class a_2 {
        private a_2() {
        }

        /** The identifiers for a context: no attribution id is read from other apps. */
        public static b_2 a(Context context) {
            return new b_2(null);
        }
    }
}
