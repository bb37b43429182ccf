// Stand-in for Play Billing's internal builder of y6_2 payloads (obfuscated x6_2).
package com.google.android.gms.internal.play_billing;

public final class x6_2 {
    public y6_2 c = new y6_2();

    public void e() {
    }

    /** Sets the result record from its builder. */
    public void f(c7_2 result) {
        c.result = result.c();
    }

    public y6_2 c() {
        return c;
    }
}
