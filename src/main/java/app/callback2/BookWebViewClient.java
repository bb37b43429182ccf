/*
 * Drives the book-price WebView of the product result screen. Each page start schedules a
 * repeating task on the activity's refresh timer. Each page finish cancels that timer and then
 * checks two things: no secondary-store title has been parsed yet, and a pending script is held.
 * If both hold, it evaluates that script with a BookPriceScriptCallback.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.appcompat.widget.i1_2;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.log.AppHolder;
import app.model.filter.ProductInfo;
import com.welvelix.common.ui.view.ThWebView.BaseWebViewClient;

public final class BookWebViewClient extends BaseWebViewClient {

    public final ScanResultProductActivity activity;

    public BookWebViewClient(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ScanResultProductActivity activity = this.activity;
        Timer timer = activity.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }

        ProductInfo.ProductDetails details = activity.secondaryStoreInfo;
        if (details == null || details.title == null) {
            if (activity.hasPendingOpenUrl) {
                String str = activity.pendingOpenUrl;
                activity.upcBookWebView.evaluateJavascript(str, new BookPriceScriptCallback(activity));
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // The task runs at once and then every 500 ms until the timer is cancelled, either by page
        // finish or by a successful parse. Each tick posts, through AppHolder, an i1_2 built with
        // this client and code 7.
        activity.refreshTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                AppHolder.post(new i1_2(BookWebViewClient.this, 7));
            }
        }, 0, 500);
    }

}
