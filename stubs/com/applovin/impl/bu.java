// Stand-in for an SDK-named class that R8 merged with project lambdas: click listeners chosen by mode.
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
