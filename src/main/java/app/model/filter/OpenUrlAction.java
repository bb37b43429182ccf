/*
 * Opens a text scan result in a browser after logging an analytics event. When the ad manager
 * allows it and has an ad ready, an interstitial is shown first.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import com.velvotra.core.AdsManager;
import app.adtype.AdType;
import crash.CrashReporter;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class OpenUrlAction extends ScanResult.ResultAction {

    public final ScanResult.TextResult result;

    public OpenUrlAction(ScanResult.TextResult result, String executeSecond) {
        super(R.drawable.ic_vector_action_search, executeSecond);
        this.result = result;
    }

    @Override
    public void execute(Activity activity) {
        Analytics.logEvent("function", "URL", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");

        try {
            // Both conditions must hold, or the browser opens at once. When the ad is shown,
            // navigation moves into the listener, so it happens after the ad is dismissed or fails
            // to show.
            if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") && AdsManager.getInstance().isAdReady()) {
                AdsManager.getInstance().showInterstitialAd(activity, "I_OpenBrowser", new AdsManager.AppOpenAdListener() {
                    @Override
                    public void onAdFailedToShow() {
                        ScanResult.openInBrowser(activity, result.result);
                    }

                    @Override
                    public void onAdDismissed() {
                        ScanResult.openInBrowser(activity, result.result);
                    }
                });
            } else {
                ScanResult.openInBrowser(activity, result.result);
            }
        } catch (ActivityNotFoundException e) {
            CrashReporter.getInstance().recordException(e);
            Toast.makeText(activity, R.string.toast_failed_to_open_browser, Toast.LENGTH_LONG).show();
        }
    }
}
