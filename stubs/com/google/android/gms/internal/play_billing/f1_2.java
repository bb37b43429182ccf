// Stand-in for Play Billing's internal empty immutable list (obfuscated f1_2).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class f1_2 {
    public static final List g = Collections.emptyList();

    private f1_2() {
    }
}
