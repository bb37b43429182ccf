// Stand-in for the Facebook SDK's Validate (obfuscated a1_2).
package com.facebook.internal;

public final class a1_2 {
    private a1_2() {
    }

    /** Checks an argument is present. */
    public static void e(Object argument) {
        if (argument == null) {
            throw new NullPointerException("Argument can't be null");
        }
    }
}
