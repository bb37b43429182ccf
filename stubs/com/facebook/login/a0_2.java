// Stand-in for the Facebook SDK's web login handler (obfuscated a0_2): no sign-in completes.
package com.facebook.login;

import android.os.Bundle;

public class a0_2 {
    /** Checks the returned values. */
    public void m(Bundle values, s_2.d_2 request) {
    }

    /** Completes the login: there is no session to complete, so it fails. */
    public void J(Bundle values, s_2.d_2 request) {
        I(request, null, "Login is not available.", null);
    }

    /** Ends the login with an error. */
    public void I(s_2.d_2 request, String errorType, String errorMessage, String errorCode) {
    }
}
