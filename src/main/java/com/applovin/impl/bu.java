// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

public final class bu implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public bu(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) { // browser developer screen, back
            ((Activity) target).finish();
        }
    }
}
