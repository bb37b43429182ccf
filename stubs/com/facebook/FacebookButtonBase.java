// Stand-in for the Facebook SDK's FacebookButtonBase: a plain button that knows its activity.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    protected FacebookButtonBase(Context context) {
        super(context);
    }

    /** The activity the button is shown in. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("Unable to get Activity.");
    }
}
