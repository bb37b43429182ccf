// Stand-in for the Facebook SDK's LoginButton: a button that signs no one in.
package com.facebook.login.widget;

import android.content.Context;
import com.facebook.FacebookButtonBase;

public class LoginButton extends FacebookButtonBase {
    /** Request code of the login flow. */
    public static int q = 64206;

    public LoginButton(Context context) {
        super(context);
    }
}
