/*
 * Wraps one Activity so consent code that accepts an ActivityProvider can receive it.
 */
package ads.director;

import android.app.Activity;

import consent.ActivityProvider;

public final class ActivityHolder implements ActivityProvider {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
