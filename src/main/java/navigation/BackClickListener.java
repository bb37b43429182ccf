package navigation;

import android.app.Activity;
import android.view.View;

/** Title-bar back arrow: acts like the back key, so an edit mode is left before the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
