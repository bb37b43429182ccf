/*
 * Offers a scanned contact as a button that logs an analytics click and opens the system
 * add-contact screen, prefilled from the parsed contact.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ContactAction extends ScanResult.ResultAction {

    public final ScanResult.ContactResult result;

    public ContactAction(ScanResult.ContactResult result, String label) {
        super(R.drawable.ic_vector_action_contact, label);
        this.result = result;
    }

    @Override
    public final void execute(Activity activity) {
        ScanResult scanResult = this.result;
        // The click is logged before the launch, so it is recorded even when the launch fails.
        Analytics.logEvent("function", "Contacts", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        // ActivityNotFoundException means no app handles the insert intent, so the user sees a
        // short failure toast instead of a crash.
        try {
            activity.startActivity(ScanResult.ContactResult.createInsertIntent((ScanResult.ContactResult) scanResult));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.msg_failed_open_content),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
