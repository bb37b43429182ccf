// Stand-in for Play Billing's internal preconditions (obfuscated h).
package com.google.android.gms.internal.play_billing;

public final class h {
    private h() {
    }

    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
