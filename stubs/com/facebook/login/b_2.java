// Stand-in for the Facebook SDK's native login handler (obfuscated b_2): no sign-in completes.
package com.facebook.login;

import android.os.Bundle;

public class b_2 {
    /** Checks the returned values. */
    public void m(Bundle values, s_2.d_2 request) {
    }

    /** Ends the login with the values or an error; none leads to a session here. */
    public void I(s_2.d_2 request, Bundle values, Object error) {
    }
}
