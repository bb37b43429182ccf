package com.welvelix.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.MultiActionRunnable;
import app.log.TagLogger;

/**
 * Opens a link that ends in an app-store page. The link (intent data, or extra "url") is loaded
 * in a hidden WebView; the first market:// or Play Store url it redirects to is opened with
 * ACTION_VIEW, and the activity finishes. A store url is opened at once.
 */
public class MarketUrlRedirectActivity extends AppCompatActivity {
    public static final TagLogger logger = new TagLogger("MarketUrlRedirectActivity");

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String url = data != null ? data.toString() : getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        RedirectHandler handler = new RedirectHandler(this);
        if (RedirectHandler.isMarketUrl(url)) {
            new MultiActionRunnable(11, handler, url).run();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(handler);
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Follows the redirects; a store url is handed to MultiActionRunnable kind 11, which opens it
     * and finishes the activity. A failed page finishes it as well.
     */
    public static final class RedirectHandler extends WebViewClient {
        public static final int mode = 0;
        public final MarketUrlRedirectActivity this$0;
        public boolean handled;

        public RedirectHandler(MarketUrlRedirectActivity activity) {
            this.this$0 = activity;
        }

        public static boolean isMarketUrl(String url) {
            String lower = url.toLowerCase();
            return lower.startsWith("market://") || lower.startsWith("https://play.google.com/store/")
                    || lower.startsWith("http://play.google.com/store/");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isMarketUrl(url)) {
                if (!handled) {
                    handled = true;
                    new MultiActionRunnable(11, this, url).run();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            logger.error("Fail to load url: " + failingUrl + ", " + description, null);
            if (!handled) {
                handled = true;
                this$0.finish();
            }
        }
    }
}
