/*
 * Finishes the held activity on each click of the view it is set on, so the activity must still be
 * non-null then.
 */
package listener;

import android.app.Activity;
import android.view.View;

/** Title-bar left (back) button: closes the activity. */
public final class LeftButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public LeftButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
