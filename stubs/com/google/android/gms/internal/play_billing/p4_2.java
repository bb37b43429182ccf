// Stand-in for Play Billing's internal builder of b7_2 payloads (obfuscated p4_2).
package com.google.android.gms.internal.play_billing;

public final class p4_2 {
    public b7_2 c = new b7_2();

    public void e() {
    }

    public b7_2 c() {
        return c;
    }
}
