/*
 * Receives values returned by JavaScript evaluated in a WebView, with the type code choosing the
 * handling. Type 0 handles the primary-store price script on the product result screen. It
 * unquotes the value and parses it. On a found title it stops and clears the delay timer, logs
 * whether offers came back, merges the result into the cached product and refreshes the price
 * list. Any other type only logs the value, prefixed by the stored string.
 */
package app.callback2;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import app.dispatch.Analytics;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.model.filter.ProductParser;
import analytics.tracker.AnalyticsManager;

import java.util.List;
import java.util.Timer;

public final class PriceScriptCallback implements ValueCallback {
    /**
     * 0 selects the product-price branch; every other value selects the logging branch, where the
     * target must be a String.
     */
    public final int type;
    public final Object target;

    public PriceScriptCallback(Object target, int type) {
            this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.type) {
            case 0: {
                ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
                String s = (String) value;
                TagLogger tagLogger = ScanResultProductActivity.LOG;
                activity.getClass();
                StringBuilder builder = new StringBuilder();
                builder.append("min js value = ");
                builder.append(s);
                tagLogger.debug(builder.toString());
                if (s != null) {
                    // The script result comes JSON-encoded, so escaped quotes are restored and the
                    // outer pair stripped; for example "{\"t\":1}" becomes {"t":1}. Results of two
                    // characters or fewer are dropped.
                    String str = s.replace("\\\"", "\"");
                    if (str.length() > 2) {
                        str = str.substring(1, str.length() - 1);
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("min js value = ");
                        builder2.append(str);
                        tagLogger.debug(builder2.toString());
                        activity.primaryStoreInfo = ProductParser.parseProduct(str);
                        ProductInfo.ProductDetails info = activity.primaryStoreInfo;
                        if (!TextUtils.isEmpty(info.title)) {
                            // The field is nulled after cancel so
                            // ProductWebViewClient.onPageStarted creates a fresh Timer, since a
                            // cancelled java.util.Timer throws on any new schedule.
                            Timer timer = activity.delayTimer;
                            if (timer != null) {
                                timer.cancel();
                                activity.delayTimer = null;
                            }
                            List<ProductInfo.Offer> offers = activity.primaryStoreInfo.offers;
                            if (offers != null && offers.size() > 0) {
                                Analytics.logEvent("result", "YES", AnalyticsManager.getInstance(),
                                        "get_price_method_js_v1");
                            } else {
                                Analytics.logEvent("result", "NO", AnalyticsManager.getInstance(),
                                        "get_price_method_js_v1");
                            }
                            // The earlier cached product is combined with this primary-store
                            // result, and the merged object replaces the cache.
                            activity.cachedProduct =
                                    activity.getPresenter().mergeInfo(activity.cachedProduct, activity.primaryStoreInfo);
                            activity.refreshPriceList();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                String str1 = (String) this.target;
                String s1 = (String) value;
                int defaultFlags = BrowserWebViewClient.DEFAULT_MODE;
                SimpleWebBrowserActivity.LOG.debug("onReceiveValue s = " + str1 + s1);
            }
        }
    }
}
