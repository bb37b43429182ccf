// Stand-in for Play Billing's internal log payload of an operation's result (obfuscated y6_2).
package com.google.android.gms.internal.play_billing;

public final class y6_2 {
    public e7_2 result;
    public int operation;

    public static x6_2 t() {
        return new x6_2();
    }

    public static void s(y6_2 payload, int operation) {
        payload.operation = operation;
    }
}
