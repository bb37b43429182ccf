/*
 * Looks up a scanned ISBN in a books web service. It logs an "ISBN" click, builds a view URL with
 * the ISBN glued to the "vid=isbn" parameter and launches it. A short toast appears if no app can
 * open it.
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

public final class IsbnAction extends ScanResult.ResultAction {
    public final ScanResult.IsbnResult item;

    public IsbnAction(ScanResult.IsbnResult item, String label) {
        super(R.drawable.ic_vector_action_isbn, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "ISBN", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            // No separator is inserted: "9780306406157" produces "...books?vid=isbn9780306406157",
            // so the text must be the bare number.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://books.google.com/books?vid=isbn" + item.result.text)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
