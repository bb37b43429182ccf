// Stand-in for the Facebook SDK's login fragment (obfuscated v_2).
package com.facebook.login;

public final class v_2 {
    /** Request code of the login fragment. */
    public static int d0 = 0;

    private v_2() {
    }
}
