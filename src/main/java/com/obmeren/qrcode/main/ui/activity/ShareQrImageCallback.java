/*
 * Handles the result of saving the code image for sharing. A file that exists is shared from the
 * host activity and logged as an analytics event, while a failure shows a toast. Cancellation is
 * ignored.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.widget.Toast;

import androidx.annotation.Nullable;

import analytics.tracker.AnalyticsManager;

import app.share.SaveBitmapToCacheTask;
import app.util2.ShareUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import java.io.File;

public final class ShareQrImageCallback implements SaveBitmapToCacheTask.Listener {

    public final ScanResultProductActivity hostActivity;

    public ShareQrImageCallback(ScanResultProductActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSaved(@Nullable File savedFile, boolean success) {
        ScanResultProductActivity instance = this.hostActivity;
        // Both the success flag and an existing file are needed; a reported success without a file
        // still falls through to the failure toast.
        if (success && savedFile != null && savedFile.exists()) {
            String title = instance.getString(R.string.text_share_qr_code_image);
            ShareUtils.shareQrImage(instance, savedFile);
            AnalyticsManager instance2 = AnalyticsManager.getInstance();
            instance2.sendEvent("CLK_ShareQRCodeImage", null);
            return;
        }

        Toast.makeText(instance, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled() {

    }
}
