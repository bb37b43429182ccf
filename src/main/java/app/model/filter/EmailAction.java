/*
 * Offers a scanned email as a button that logs an analytics click and opens a chooser for sending
 * a prefilled message built by EmailResult.createSendIntent.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class EmailAction extends ScanResult.ResultAction {

    public final ScanResult.EmailResult result;

    public EmailAction(ScanResult.EmailResult result, String label) {
        super(R.drawable.ic_vector_action_email, label);
        this.result = result;
    }

    @Override
    public final void execute(Activity activity) {
        ScanResult scanResult = this.result;

        // Logged before the launch attempt, so failed launches are recorded too.
        Analytics.logEvent("function", "Email", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        // If the chooser cannot be started, a short toast reports the failure instead of a crash.
        try {
            activity.startActivity(ScanResult.EmailResult.createSendIntent((ScanResult.EmailResult) scanResult, activity));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
