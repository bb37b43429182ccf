/*
 * Handles the string that a book-price script returns from a WebView on the product result screen.
 * It strips the quoting and parses the product. When a title is found, it stops the activity's
 * refresh timer, logs whether offers came back, merges the result into the cached product and
 * refreshes the price list. A result without a title leaves the timer running and the cache
 * untouched.
 */
package app.callback2;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.dispatch.Analytics;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.model.filter.ProductParser;
import analytics.tracker.AnalyticsManager;

import java.util.List;
import java.util.Timer;

public final class BookPriceScriptCallback implements ValueCallback {
    
    public final ScanResultProductActivity activity;

    public BookPriceScriptCallback(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // evaluateJavascript delivers its result JSON-encoded, so a string value arrives wrapped
        // in quotes with its inner quotes escaped.
        String s = (String) value;
        TagLogger tagLogger = ScanResultProductActivity.LOG;
        ScanResultProductActivity activity = this.activity;
        activity.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append("book min js value = ");
        builder.append(s);
        tagLogger.debug(builder.toString());
        if (s != null) {
            // Restoring escaped quotes and then dropping the first and last character turns
            // "{\"t\":1}" into {"t":1}. Values of length two or less, such as an empty quoted
            // string, are ignored.
            String str = s.replace("\\\"", "\"");
            if (str.length() > 2) {
                str = str.substring(1, str.length() - 1);
                StringBuilder builder2 = new StringBuilder();
                builder2.append("book min js result ");
                builder2.append(str);
                tagLogger.debug(builder2.toString());
                activity.secondaryStoreInfo = ProductParser.parseProduct(str);
                ProductInfo.ProductDetails info = activity.secondaryStoreInfo;
                // Only a non-empty title counts as success. Here the timer is cancelled but the
                // field is left set.
                if (!TextUtils.isEmpty(info.title)) {
                    Timer timer = activity.refreshTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    List<ProductInfo.Offer> offers = activity.secondaryStoreInfo.offers;
                    if (offers != null && offers.size() > 0) {
                        Analytics.logEvent("result", "YES", AnalyticsManager.getInstance(),
                                "get_price_method_book_js");
                    } else {
                        Analytics.logEvent("result", "NO", AnalyticsManager.getInstance(),
                                "get_price_method_book_js");
                    }
                    // mergeInfo combines the earlier cached product with this secondary-store
                    // result, and the merged object replaces the cache before the list is redrawn.
                    activity.cachedProduct =
                            activity.getPresenter().mergeInfo(activity.cachedProduct, activity.secondaryStoreInfo);
                    activity.refreshPriceList();
                }
            }
        }
    }
}
