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

public final class TwitterAction extends ScanResult.ResultAction {

    public final ScanResult.TwitterResult item;

    public TwitterAction(ScanResult.TwitterResult item, String label) {
        super(R.drawable.ic_vector_action_x, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "X", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        Matcher matcher = Pattern.compile("twitter://user\\?screen_name=(.*)").matcher(item.result.text);
        String username;
        if (matcher.matches() && matcher.group(1) != null) {
            username = matcher.group(1);
        } else {
            username = null;
        }

        try {
            // The URI is rebuilt from the extracted name rather than reusing the text, so trailing
            // content is carried along inside the captured group.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + username)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + username)));
        }
    }
}
