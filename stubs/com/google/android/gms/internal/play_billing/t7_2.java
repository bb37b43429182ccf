// Stand-in for Play Billing's internal builder of u7_2 log entries (obfuscated t7_2).
package com.google.android.gms.internal.play_billing;

public final class t7_2 {
    public u7_2 c = new u7_2();

    public void e() {
    }

    /** Sets the client info. */
    public void f(n7_2 clientInfo) {
        c.clientInfo = clientInfo;
    }

    public u7_2 c() {
        return c;
    }
}
