/*
 * Drives the primary-store price WebView on the product result screen. Page start makes sure the
 * activity has a delay timer and schedules a repeating task on it. Page finish cancels and clears
 * that timer and then checks two things: no primary-store title has been parsed yet, and a pending
 * script is held. If both hold, it evaluates that script with a type-0 PriceScriptCallback.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.appcompat.widget.h1_2;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.log.AppHolder;
import app.model.filter.ProductInfo;
import com.welvelix.common.ui.view.ThWebView.BaseWebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public final class ProductWebViewClient extends BaseWebViewClient {
    public final ScanResultProductActivity activity;

    public ProductWebViewClient(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ScanResultProductActivity activity = this.activity;
        Timer timer = activity.delayTimer;
        if (timer != null) {
            timer.cancel();
            activity.delayTimer = null;
        }
        ProductInfo.ProductDetails details = activity.primaryStoreInfo;
        if (details == null || details.title == null) {
            if (activity.hasPendingFavorite) {
                String str = activity.pendingFavoriteContent;
                activity.upcWebView.evaluateJavascript(str, new PriceScriptCallback(activity, 0));
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        ScanResultProductActivity activity = this.activity;
        Timer timer = activity.delayTimer;
        // A null timer, as left by a finished page or a successful parse, is replaced before
        // scheduling, because a cancelled Timer rejects new tasks.
        if (timer == null) {
            activity.delayTimer = new Timer();
        }
        // The task fires at once and then every 500 ms until the timer is cancelled. Each tick
        // posts, through AppHolder, an h1_2 built with this client and code 4.
        activity.delayTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                AppHolder.post(new h1_2(ProductWebViewClient.this, 4));
            }
        }, 0, 500);
    }

}
