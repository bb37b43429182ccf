// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): dialog button listeners chosen by mode.
package com.applovin.impl;

public final class pv implements android.content.DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public pv(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
