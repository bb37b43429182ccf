// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): background tasks chosen by mode.
package com.applovin.impl;

public final class du implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public du(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
        if (mode == 7) { // browser tab, set up: its saved WebView state is read here and restored on the UI thread,
            // then the tab's start-up callback gets the restored page's url (null when there was none)
            com.aldaren.ui.view.TabWebView webView = (com.aldaren.ui.view.TabWebView) a0;
            android.app.Activity activity = (android.app.Activity) a1;
            @SuppressWarnings("unchecked")
            java.util.function.Consumer<String> onReady = (java.util.function.Consumer<String>) a2;
            android.os.Bundle state = null;
            java.io.File file = storage.ThumbnailFiles.getWebStateFile(activity, webView.tabId);
            if (file.length() > 0) {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                try {
                    byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    state = parcel.readBundle(android.webkit.WebView.class.getClassLoader());
                } catch (Exception e) {
                    com.aldaren.ui.view.TabWebView.LOG.error(null, e);
                } finally {
                    parcel.recycle();
                }
            }
            final android.os.Bundle savedState = state;
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                String restoredUrl = null;
                if (savedState != null) {
                    android.webkit.WebBackForwardList history = webView.restoreState(savedState);
                    if (history != null && history.getCurrentItem() != null) {
                        restoredUrl = history.getCurrentItem().getUrl();
                    }
                }
                onReady.accept(restoredUrl);
            });
            return;
        }
        if (mode == 6) { // product screen: the product title becomes the scan history title of the scanned content
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("title", (String) a2);
            ((app.db.ScanHistoryDao) a0).dbHelper.getWritableDatabase()
                    .update("scan_history", values, "content = ?", new String[]{(String) a1});
        }
    }
}
