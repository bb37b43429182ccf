package listener;

import android.app.Activity;
import android.view.View;

/** A tap anywhere on the view closes the activity. */
public final class FinishOnClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FinishOnClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
