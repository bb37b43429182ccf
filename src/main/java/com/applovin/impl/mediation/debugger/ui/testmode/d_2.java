// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // Modes whose project code is not known from their callers (2 history favourite, 3 permission allow, 5 licence "upgraded") do nothing.
    @Override
    public void onClick(View view) {
        if (mode == 1) { // product result, no price found: the FAQ on missing prices
            android.app.Activity activity = (android.app.Activity) target;
            activity.startActivity(new android.content.Intent(activity, com.obmeren.qrcode.main.ui.activity.NoPriceFaqActivity.class));
            return;
        }
        if (mode == 6) { // default-browser sheet, cancel
            ((DialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
