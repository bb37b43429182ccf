/*
 * Handles WebView download requests for a tab. For http or https web URLs, and for data URLs, it
 * derives a file name and passes the URL to the browser host's share flow. If the download URL is
 * the tab's own current page, it then closes that tab. Without a tab callback, the request is only
 * logged.
 */
package app.browser.listener;

import android.webkit.DownloadListener;

import app.browser.tab.WebBrowserTabFragment;

import com.aldaren.ui.view.TabWebView;

import web.browser.WebBrowserUtils;

public final class TabDownloadListener implements DownloadListener {
    public final TabWebView webView;
    
    public TabDownloadListener(TabWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        TabWebView.LOG.debug("==> onDownloadStart, url: " + url + ", mimeType: " + mimetype + ", contentLength: " + contentLength);
        TabWebView webView = this.webView;
        TabWebView.TabWebViewCallback callback = webView.callback;
        if (callback == null)
            return;
        
        final String fileName;
        boolean webUrl = WebBrowserUtils.isWebUrl(url);
        final boolean shouldShare;
        // The lowercase prefix check accepts both http and https. Any other URL is shared only
        // when it is a data URL.
        if (webUrl && url.toLowerCase().startsWith("http")) {
            shouldShare = true;
        } else shouldShare = WebBrowserUtils.isDataUrl(url);
        if (shouldShare) {
            fileName = WebBrowserUtils.getFileName(url, mimetype);
            WebBrowserTabFragment.TabWebViewCallback cb = (WebBrowserTabFragment.TabWebViewCallback) callback;
            // This comparison is made before sharing. The finally block then closes the tab even
            // if onShare throws. The host is fetched again there, so a missing host skips the
            // close.
            boolean close = url.equals(webView.getUrl());
            try {
                WebBrowserTabFragment.WebBrowserHost host = cb.fragment.getBrowserHost();
                if(host != null)
                    host.onShare(url, mimetype, fileName, webView.getUrl());
            } finally {
                // A tab opened only for this download is closed again
                if (close) {
                    WebBrowserTabFragment.WebBrowserHost host = cb.fragment.getBrowserHost();
                    if (host != null) {
                        WebBrowserTabFragment.LOG.debug("Close initial url tab, tabId: " + cb.fragment.tabId + ", url: " + url);
                        host.onTabClosed(cb.fragment.tabId);
                    }
                }
            }
        }
    }
}
