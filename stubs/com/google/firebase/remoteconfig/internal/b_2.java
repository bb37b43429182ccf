// Stand-in for Firebase Remote Config's fetch handler (obfuscated b_2): a local config fetches nothing new.
package com.google.firebase.remoteconfig.internal;

public final class b_2 {
    /** Backoff steps, in minutes, after repeated throttled fetches. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final c_2 g;

    public b_2(c_2 metadata) {
        this.g = metadata;
    }

    /** A fetch response: status 2 means the config is unchanged. */
    public static final class a_2 {
        public final int status;

        public a_2(int status) {
            this.status = status;
        }
    }
}
