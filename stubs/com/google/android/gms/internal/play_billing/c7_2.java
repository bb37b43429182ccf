// Stand-in for Play Billing's internal builder of e7_2 records (obfuscated c7_2).
package com.google.android.gms.internal.play_billing;

public final class c7_2 {
    public e7_2 c = new e7_2();

    /** Makes the record ready for a write. */
    public void e() {
    }

    /** Sets the reason code. */
    public void f(int reason) {
        c.reason = reason;
    }

    public e7_2 c() {
        return c;
    }
}
