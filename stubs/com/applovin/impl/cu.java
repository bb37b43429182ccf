// Stand-in for an SDK-named class that R8 merged with project lambdas: click listeners chosen by mode.
package com.applovin.impl;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class cu implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public cu(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // Modes 3 (guide, next) and 4 (upgrade, buy) are not known from their callers and do nothing.
    @Override
    public void onClick(View view) {
        if (mode == 5) { // update dialog, not now
            ((DialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
