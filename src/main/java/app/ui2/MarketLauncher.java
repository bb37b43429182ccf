/*
 * Opens an app's store page with referral tracking. openMarket first tries a market: scheme URL,
 * then the web store URL, and shows a long toast if neither opens. tryOpenMarket accepts only
 * those two URL forms and points the view intent at the Play Store app when it resolves. If that
 * launch fails, it retries once without the component.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q_2;

import app.log.TagLogger;
import util.StringUtils;
import util.StringUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class MarketLauncher {
    public static final TagLogger logger = new TagLogger("MarketHost");

    /**
     * Mode 2 selects the https web URL, and any other value selects the market: scheme. The
     * referrer query carries the second string as utm_source and the third as utm_medium, with the
     * campaign fixed to the text null.
     */
    public static String buildMarketUrl(int i, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        q_2.h(sb, i == 2 ? "https://play.google.com/store/apps/details?id=" : "market://details?id=", str,
                "&referrer=utm_source%3D", str2);
        return StringUtils.appendAll(sb, "%26utm_medium%3D", str3, "%26utm_campaign%3Dnull");
    }

    public static void openMarket(FragmentActivity activity, String str, String source, String utmCampaign) {
        boolean status = tryOpenMarket(activity, buildMarketUrl(1, str, source, utmCampaign));
        if (!status) {
            status = tryOpenMarket(activity, buildMarketUrl(2, str, source, utmCampaign));
        }
        if (!status) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, activity.getString(R.string.th_dialog_content_open_android_market_failed), 1).show();
        }
    }

    @SuppressLint({"MissingPermission"})
    public static boolean tryOpenMarket(FragmentActivity activity, String str) {
        // A URL that is empty or starts with neither store prefix is logged and rejected without
        // launching anything.
        boolean z = !TextUtils.isEmpty(str) && (str.startsWith("https://play.google.com/store/apps/details?id=") || str.startsWith("market://details?id="));
        if (!z) {
            String message = StringUtils.concat("Not market url. Url: ", str);
            logger.debug(message);
            return false;
        }
        Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(str));
        if (!(activity instanceof Activity)) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting an activity from
            // a non-Activity context.
            intent1.addFlags(268435456);
        }
        // Pinning the component makes the Play Store handle the URL instead of a chooser. If the
        // pinned activity cannot be found, the catch below retries.
        preferPlayStoreComponent(activity, intent1);
        try {
            activity.startActivity(intent1);
            return true;
        } catch (ActivityNotFoundException exception) {
            // Retry without forcing the Play Store component
            try {
                // A fresh intent is built so the component set above is not carried over, and any
                // app that resolves the URL may handle it.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                if (!(activity instanceof Activity)) {
                    intent2.addFlags(268435456);
                }
                activity.startActivity(intent2);
                return true;
            } catch (ActivityNotFoundException exception2) {
                return false;
            }
        }
    }

    public static void preferPlayStoreComponent(Context context, Intent intent) {
        // Picks the first resolving activity whose package equals com.android.vending, ignoring
        // case. If none matches, the intent is left unchanged.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if ("com.android.vending".equalsIgnoreCase(resolveInfo.activityInfo.applicationInfo.packageName)) {
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name));
                return;
            }
        }
    }
}
