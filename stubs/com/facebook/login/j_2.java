// Stand-in for the Facebook SDK's login screen part (obfuscated j_2).
package com.facebook.login;

public class j_2 {
    /** Request code of the login screen. */
    public static int z0 = 1;

    /** Called when the login screen may close: nothing is open. */
    public void t1() {
    }
}
