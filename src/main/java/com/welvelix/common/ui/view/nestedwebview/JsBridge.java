/*
 * Receives calls from page scripts under the name the web view registers it with. It forwards log
 * messages and stores the page's content height on the owning web view.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.webkit.JavascriptInterface;

import app.ui.LogHelper;

public final class JsBridge {
    public final NestedWebView2 webView;

    public JsBridge(NestedWebView2 webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void jsLog(String msg) {
        LogHelper.log("[jsLog], ", msg, NestedWebView2.LOG);
    }

    @JavascriptInterface
    public void onGetContentHeight(int pageContentHeight) {
        // JavaScript interface methods run on a WebView background thread, so the update is posted
        // to the view's UI thread.
        webView.post(() -> {
            // Page pixels times display density gives physical pixels, so 1000 at density 2.0 is
            // 2000. The view height is captured at the same moment so the bar behaviors compare
            // matching values.
            webView.webContentHeight = pageContentHeight * webView.getResources().getDisplayMetrics().density;
            webView.viewHeight = webView.getHeight();
        });
    }

    @JavascriptInterface
    public void onGetThemeColor(String color) {
        // The reported theme color is not used
    }
}
