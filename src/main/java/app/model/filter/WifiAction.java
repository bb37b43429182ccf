/*
 * Offers to join the network described by a scanned Wi-Fi result. It logs a "Connect" click, then
 * starts the intent built by WifiResult.createWifiIntent with the activity. A short toast appears
 * if nothing can handle that intent.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class WifiAction extends ScanResult.ResultAction {
    public final ScanResult.WifiResult item;

    public WifiAction(ScanResult.WifiResult item, String label) {
        super(R.drawable.ic_vector_action_wifi, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        ScanResult.WifiResult self = this.item;
        Analytics.logEvent("function", "Connect", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            // Building the intent is delegated; only a failure to find a handler is caught here.
            activity.startActivity(ScanResult.WifiResult.createWifiIntent(self, activity));
        } catch (ActivityNotFoundException anfe) {
            // The message is read through the result's appContext rather than the activity.
            Toast.makeText(activity, self.appContext.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
