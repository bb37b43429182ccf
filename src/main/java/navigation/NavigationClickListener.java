/*
 * Click listener that finishes the given activity, whatever view was clicked.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/** Title-bar navigation button: closes the activity. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // This finishes the activity directly rather than calling onBackPressed, so the activity's
        // own back handling is skipped.
        activity.finish();
    }
}
