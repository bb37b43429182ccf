// Stand-in for Play Billing's internal log payload of a single event code (obfuscated b7_2).
package com.google.android.gms.internal.play_billing;

public final class b7_2 {
    public int eventCode;

    public static p4_2 s() {
        return new p4_2();
    }

    public static void r(b7_2 payload, int eventCode) {
        payload.eventCode = eventCode;
    }
}
