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

public final class InstagramAction extends ScanResult.ResultAction {
    public final ScanResult.InstagramResult item;

    public InstagramAction(ScanResult.InstagramResult item, String label) {
        super(R.drawable.ic_vector_action_instagram, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "Instagram", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        Matcher matcher = Pattern.compile("instagram://user\\?username=(.*)").matcher(item.result.text);
        String username;
        if (matcher.matches() && matcher.group(1) != null) {
            username = matcher.group(1);
        } else {
            username = null;
        }

        // The "_u/" path form targets the profile through the app.
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);

        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the package makes startActivity throw ActivityNotFoundException when that
        // app is not installed, which routes to the web fallback below.
        likeIng.setPackage("com.instagram.android");

        try {
            activity.startActivity(likeIng);
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username)));
        }
    }
}
