/*
 * Opens a scanned geo result in whatever app claims its URI. It logs a "MAP" click, parses the
 * result text directly into a Uri and starts an ACTION_VIEW intent. A toast appears if nothing
 * handles it.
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

public final class GeoAction extends ScanResult.ResultAction {
    public final ScanResult.GeoResult item;

    public GeoAction(ScanResult.GeoResult item, String label) {
        super(R.drawable.ic_vector_action_geo, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "MAP", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        // Parsed before the try, so only the launch failure is caught and turned into a toast.
        Uri geoUri = Uri.parse(item.result.text);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, geoUri));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
