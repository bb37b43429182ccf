// Stand-in for the Facebook SDK's gatekeeper/settings loader (obfuscated x_2).
package com.facebook.internal;

public final class x_2 {
    public static final x_2 a = new x_2();

    private x_2() {
    }

    /** Told when loading ends: a() on failure, onSuccess() on success. */
    public interface b_2 {
        void a();

        void onSuccess();
    }
}
