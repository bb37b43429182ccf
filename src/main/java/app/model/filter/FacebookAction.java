/*
 * Opens a scanned profile link in two steps. It first views the raw text as a URI, so an installed
 * handler can take it. If that throws, it pulls the profile id out of the text and opens that
 * profile on the web site instead.
 */
package app.model.filter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FacebookAction extends ScanResult.ResultAction {

    public final ScanResult.FacebookResult result;

    public FacebookAction(ScanResult.FacebookResult result, String label) {
        super(R.drawable.ic_vector_action_facebook, label);
        this.result = result;
    }

    @Override
    public final void execute(Activity activity) {
        ScanResult.FacebookResult scanResult = this.result;

        Analytics.logEvent("function", "Facebook", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(scanResult.result.text)));
        } catch (Exception e) {
            String profileId = null;

            Pattern r = Pattern.compile("fb://profile/(.*)");
            Matcher m = r.matcher(((ScanResult.FacebookResult) scanResult).result.text);

            // The regex must match the whole text. For example, text ending in profile/12345
            // captures 12345 as group 1.
            if (m.matches()) {
                if (m.group(1) != null) {
                    profileId = m.group(1);
                }
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.facebook.com/" + profileId)));
        }
    }
}
