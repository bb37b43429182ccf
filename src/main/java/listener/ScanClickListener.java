package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmeren.qrcode.main.ui.activity.SingleScanActivity;

/** The browser address bar's scan button: opens the single-scan screen over {@link #activity}. */
public final class ScanClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ScanClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SingleScanActivity.class));
    }
}
