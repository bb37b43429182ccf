package navigation;

import android.app.Activity;
import android.view.View;

/** Title-bar back arrow: closes the activity (the int is the merged-listener case, always 3 here). */
public final class BackButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
