/*
 * Turns a scanned phone result into a dialer launch. It logs a "CALL" click, then sends
 * ACTION_DIAL, which shows the number in the dialer without placing the call. A short toast
 * replaces the launch when no dialer app resolves the intent.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class DialAction extends ScanResult.ResultAction {
    public final ScanResult.PhoneResult item;

    public DialAction(ScanResult.PhoneResult item, String label) {
        super(R.drawable.ic_vector_action_phone, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "CALL", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            // Only the uppercase scheme is rewritten, e.g. "TEL:+15550100" becomes
            // "tel:+15550100". String.replace changes every "TEL" occurrence, not just the prefix.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(item.result.text.replace("TEL", "tel"))));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
