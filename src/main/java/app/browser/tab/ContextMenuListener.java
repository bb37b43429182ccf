/*
 * Handles a long press in the tab's WebView by reading its hit test result and collecting a link
 * URL, an image URL and a link title from it. For the two linked cases it also asks the WebView
 * for the focused node's href data. If a web link, or a web or data image URL, was found, these
 * values go with the tab id and the current page URL to the browser host as a download request.
 */
package app.browser.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import web.browser.WebBrowserUtils;

public final class ContextMenuListener implements View.OnCreateContextMenuListener {

    public final WebBrowserTabFragment host;

    public ContextMenuListener(WebBrowserTabFragment webBrowserTabFragment) {
        this.host = webBrowserTabFragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        WebBrowserTabFragment webBrowserTabFragment = this.host;
        WebView.HitTestResult hitTestResult = webBrowserTabFragment.webView.getHitTestResult();
        int type = hitTestResult.getType();
        String extra = hitTestResult.getExtra();
        String str = "Long press hit test, type: " + type + ", extra: " + extra;
        WebBrowserTabFragment.LOG.debug(str);
        // str2 holds the link title and str3 the link URL; for any other hit type all three values
        // stay null.
        String str2 = null;
        String str3 = null;
        String imageUrl = null;
        // 5: image, 8: image inside a link, 7: link
        if (type == 5) {
            imageUrl = extra;
        } else if (type == 8) {
            Handler handler = new Handler();
            Message obtainMessage = handler.obtainMessage();
            // The WebView fills the message's bundle with the focused link's data, read below
            // under the "url" and "title" keys.
            webBrowserTabFragment.webView.requestFocusNodeHref(obtainMessage);
            Bundle data = obtainMessage.getData();
            if (data != null) {
                // For an image inside a link, extra is the image source, so the link URL must come
                // from the bundle instead.
                str3 = data.getString("url");
                str2 = data.getString("title");
            }
            imageUrl = extra;
        } else if (type == 7) {
            Handler handler2 = new Handler();
            Message obtainMessage2 = handler2.obtainMessage();
            webBrowserTabFragment.webView.requestFocusNodeHref(obtainMessage2);
            Bundle data2 = obtainMessage2.getData();
            if (data2 != null) {
                str2 = data2.getString("title");
            }
            // For a plain link, extra is already the link URL, so only the title is taken from the
            // bundle.
            str3 = extra;
        }
        // A web link alone is enough, for example a type 7 hit on an http link with no image; an
        // image counts whether it is a web or a data URL.
        if (WebBrowserUtils.isWebUrl(str3) || WebBrowserUtils.isWebUrl(imageUrl) || WebBrowserUtils.isDataUrl(imageUrl)) {
            WebBrowserTabFragment.WebBrowserHost host = webBrowserTabFragment.getBrowserHost();
            // The request is dropped when the fragment returns no browser host.
            if (host != null) {
                host.onDownloadRequested(webBrowserTabFragment.tabId, str3, imageUrl, str2, webBrowserTabFragment.webView.getUrl());
            }
        }
    }
}
