/*
 * Launches an SMS compose screen for a scanned SMS result. Building the intent is delegated to
 * SmsResult.createSmsIntent. This class only logs the "SMS" click and turns a missing handler into
 * a short toast.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class SmsAction extends ScanResult.ResultAction {
    public final ScanResult.SmsResult item;

    public SmsAction(ScanResult.SmsResult item, String label) {
        super(R.drawable.ic_vector_action_sms, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "SMS", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            // Any exception other than ActivityNotFoundException thrown while building or starting
            // the intent is not caught here.
            activity.startActivity(ScanResult.SmsResult.createSmsIntent(item));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
