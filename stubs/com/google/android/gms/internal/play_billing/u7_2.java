// Stand-in for Play Billing's internal log entry (obfuscated u7_2): client info plus one payload.
package com.google.android.gms.internal.play_billing;

public final class u7_2 {
    public n7_2 clientInfo;
    public Object payload;

    public static t7_2 w() {
        return new t7_2();
    }

    public static void q(u7_2 entry, y6_2 payload) {
        entry.payload = payload;
    }

    public static void r(u7_2 entry, b7_2 payload) {
        entry.payload = payload;
    }

    public static void s(u7_2 entry, g7_2 payload) {
        entry.payload = payload;
    }

    public static void u(u7_2 entry, y7_2 payload) {
        entry.payload = payload;
    }

    public static void v(u7_2 entry, b8_2 payload) {
        entry.payload = payload;
    }
}
