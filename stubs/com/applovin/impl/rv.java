// Stand-in for an SDK-named helper class that the code calls: a string-builder helper, and a failure listener that only logs.
package com.applovin.impl;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class rv implements OnFailureListener {
    /** Appends value and suffix and returns the whole text. */
    public static String e(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("rv", "Task failed", e);
    }
}
