// Stand-in for Play Billing's fixed results (obfuscated b_2): the results a store that cannot be reached gives.
package com.android.billingclient.api;

public final class b_2 {
    /** An internal error (6). */
    public static final a_2 i = new a_2(6, "An internal error occurred.");
    /** The service is disconnected (-1). */
    public static final a_2 k = new a_2(-1, "Service connection is disconnected.");
    /** The service timed out (-3). */
    public static final a_2 l = new a_2(-3, "Timeout communicating with service.");

    private b_2() {
    }

    public static a_2 a(int responseCode, String debugMessage) {
        return new a_2(responseCode, debugMessage);
    }
}
