package app.ui.listener;

import android.view.View;

import com.obmeren.qrcode.main.ui.activity.developer.MiscInfoDebugActivity;

/** Click listener that finishes the activity. */
public final class FinishOnClickListener implements View.OnClickListener {
    /** Constructs the listener. */
    public FinishOnClickListener(MiscInfoDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click on the view this is attached to closes the activity.
        activity.finish();
    }

    /** The activity to finish. */
    public final MiscInfoDebugActivity activity;
}
