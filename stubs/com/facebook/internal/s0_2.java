// Stand-in for the Facebook SDK's file-ready callback holder (obfuscated s0_2).
package com.facebook.internal;

import java.io.File;

public final class s0_2 {
    private s0_2() {
    }

    /** Told when a file is ready. */
    public interface a_2 {
        void a(File file);
    }
}
