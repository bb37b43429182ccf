/*
 * Opens a product result's text in a browser, optionally after an interstitial ad. When the ads
 * manager allows an interstitial for "I_OpenBrowser" and one is loaded, the browser opens from the
 * ad callbacks. Otherwise it opens right away through ScanResult.openInBrowser. Whichever ad
 * callback fires, failure or dismissal, leads to the same browser launch. A short toast appears on
 * a missing handler.
 */
package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.velvotra.core.AdsManager;
import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class UrlAction extends ScanResult.ResultAction {
    public final ScanResult.ProductResult item;

    public UrlAction(ScanResult.ProductResult item, String label) {
        super(R.drawable.ic_vector_action_search, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        // Local alias of the item, used on the direct path and for the toast's context.
        ScanResult self = item;
        Analytics.logEvent("function", "URL", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        try {
            // Show an interstitial first when allowed and loaded; open the browser once it is done
            if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser")
                    && AdsManager.getInstance().isAdReady()) {
                // The catch below covers only code that runs during this call; browser launches
                // from these callbacks happen later, outside the try.
                AdsManager.getInstance().showInterstitialAd(activity, "I_OpenBrowser", new AdsManager.AppOpenAdListener() {
                    @Override
                    public void onAdFailedToShow() {
                        ScanResult.openInBrowser(activity, item.result);
                    }

                    @Override
                    public void onAdDismissed() {
                        ScanResult.openInBrowser(activity, item.result);
                    }
                });
            } else {
                ScanResult.openInBrowser(activity, self.result);
            }
        } catch (ActivityNotFoundException anfe) {
            // The message string is read through the result's stored appContext, not the activity.
            Toast.makeText(activity, self.appContext.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
