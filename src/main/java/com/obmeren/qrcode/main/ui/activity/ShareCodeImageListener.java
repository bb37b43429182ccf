/*
 * Receives the outcome of a SaveBitmapToCacheTask for ScanResultActivity. For a saved file that
 * still exists, it shares the image and logs the share_code_image event; otherwise it shows a
 * failure toast, and cancellation does nothing.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.widget.Toast;

import analytics.tracker.AnalyticsManager;

import app.share.SaveBitmapToCacheTask;
import app.util2.ShareUtils;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ShareCodeImageListener implements SaveBitmapToCacheTask.Listener {
    private final ScanResultActivity activity;

    public ShareCodeImageListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onSaved(File file, boolean success) {
        ScanResultActivity activity = ShareCodeImageListener.this.activity;
        // Success needs the flag, a non-null file and the file still present on disk; if any is
        // missing, only the failure toast is shown.
        if (!success || file == null || !file.exists()) {
            Toast.makeText(activity, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.getString(R.string.text_share_qr_code_image);
        ShareUtils.shareQrImage(activity, file);
        AnalyticsManager.getInstance().sendEvent("share_code_image", null);
    }
}
