// Stand-in for the Facebook SDK's error-report handler (obfuscated r_2): reports are not sent.
package com.facebook.internal;

public final class r_2 {
    /** Sends pending error reports: there is nowhere to send them. */
    public static void f(r_2 handler) {
    }
}
