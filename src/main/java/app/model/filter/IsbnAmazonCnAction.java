/*
 * Searches the .cn store for a scanned ISBN. It logs an "ISBN" click and opens the search URL with
 * the text as the query, showing a toast on a missing handler. Unlike its siblings, it calls the
 * label-only base constructor and passes no drawable id.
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

public final class IsbnAmazonCnAction extends ScanResult.ResultAction {
    public final ScanResult.IsbnResult item;

    public IsbnAmazonCnAction(ScanResult.IsbnResult item, String label) {
        super(label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "ISBN", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.cn/s?k=" + item.result.text)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
