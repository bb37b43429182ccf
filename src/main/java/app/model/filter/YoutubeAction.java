/*
 * Opens a scanned YouTube search result. It first views the scanned text itself as a URI, letting
 * an app that handles that scheme respond. If none does, it rebuilds the search as a web URL from
 * the query extracted earlier. A click is logged under "Youtube".
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class YoutubeAction extends ScanResult.ResultAction {
    public final ScanResult.YoutubeResult item;

    public YoutubeAction(ScanResult.YoutubeResult item, String label) {
        super(R.drawable.ic_vector_action_youtube, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "Youtube", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");

        Pattern pattern = Pattern.compile("vnd.youtube://youtube.com/results\\?search_query=(.*)");
        Matcher matcher = pattern.matcher(item.result.text);
        // Computed up front but only used by the fallback.
        String query = matcher.matches() && matcher.group(1) != null ? matcher.group(1) : null;

        Intent viewUrl = new Intent(Intent.ACTION_VIEW);
        // The original text is used unchanged, so a non-matching text is still tried as a URI
        // here.
        viewUrl.setData(Uri.parse(item.result.text));
        try {
            activity.startActivity(viewUrl);
        } catch (ActivityNotFoundException anfe2) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query=" + query)));
        }
    }
}
