// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): background tasks chosen by mode.
package com.applovin.impl.sdk;

public final class u_2 implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public u_2(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
        if (mode == 3) { // browser tab, page finished: its WebView state (filled on the UI thread) is kept for the tab
            com.aldaren.ui.view.TabWebView webView = (com.aldaren.ui.view.TabWebView) a0;
            android.webkit.WebBackForwardList history = (android.webkit.WebBackForwardList) a1;
            android.os.Bundle state = (android.os.Bundle) a2;
            if (history == null || history.getSize() == 0) {
                return;
            }
            java.io.File file = storage.ThumbnailFiles.getWebStateFile(webView.getContext(), webView.tabId);
            android.os.Parcel parcel = android.os.Parcel.obtain();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                state.writeToParcel(parcel, 0);
                out.write(parcel.marshall());
            } catch (Exception e) {
                com.aldaren.ui.view.TabWebView.LOG.error(null, e);
            } finally {
                parcel.recycle();
            }
        }
    }
}
