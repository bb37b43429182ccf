// Stand-in for Play Billing's internal log record of a billing result (obfuscated e7_2).
package com.google.android.gms.internal.play_billing;

public final class e7_2 {
    public int responseCode;
    public String debugMessage;
    public String extraMessage;
    public int reason;

    public static c7_2 u() {
        return new c7_2();
    }

    public static void s(e7_2 record, int responseCode) {
        record.responseCode = responseCode;
    }

    public static void r(e7_2 record, String debugMessage) {
        record.debugMessage = debugMessage;
    }

    public static void q(e7_2 record, String extraMessage) {
        record.extraMessage = extraMessage;
    }
}
