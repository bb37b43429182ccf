/*
 * ISBN counterpart of the store search action. It sends the scanned ISBN as the query on the .com
 * store search page. It logs under the same "ISBN" label as the books lookup, so the two ISBN
 * actions share one analytics event. A toast replaces the launch when nothing resolves it.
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

public final class IsbnAmazonAction extends ScanResult.ResultAction {
    public final ScanResult.IsbnResult item;

    public IsbnAmazonAction(ScanResult.IsbnResult item, String label) {
        super(R.drawable.ic_vector_action_amazon, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "ISBN", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/s?k=" + item.result.text)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
