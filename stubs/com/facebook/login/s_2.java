// Stand-in for the Facebook SDK's LoginClient (obfuscated s_2): its request type and listener type.
package com.facebook.login;

public final class s_2 {
    private s_2() {
    }

    /** Listener of login progress. */
    public interface c_2 {
    }

    /** A login request. */
    public static final class d_2 {
    }
}
