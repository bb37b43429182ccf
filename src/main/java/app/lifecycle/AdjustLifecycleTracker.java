/*
 * Forwards activity resume and pause callbacks to the Adjust SDK's onResume and onPause.
 */
package app.lifecycle;

import android.app.Activity;

import app.log.LifecycleCallbacks;

import com.adjust.sdk.Adjust;

public final class AdjustLifecycleTracker extends LifecycleCallbacks {

    @Override
    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }
}
