package com.google.android.gms.internal.measurement;

import android.content.Context;

/**
 * The event posted on EventHub when an ad is loaded or closed; also converts dp to pixels for the
 * banner indicators.
 */
public final class a1_2 {

    /** Pixels for dp on the context's display, rounded. */
    public static int b(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
