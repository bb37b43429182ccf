/*
 * Finishes sharing a QR image once the bitmap has been saved to the cache. A reported success with
 * an existing file opens the share flow; anything else shows a failure toast. The show-code sheet
 * is dismissed in both cases, but a cancelled save does nothing and does not touch the sheet.
 */
package app.callback2;

import android.widget.Toast;

import app.share.SaveBitmapToCacheTask;

import app.util2.IntentHelper;
import app.util2.ShareUtils;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class QrShareCallback implements SaveBitmapToCacheTask.Listener {
    public final ScanResultActivity activity;

    public QrShareCallback(ScanResultActivity scanResultActivity) {
        this.activity = scanResultActivity;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onSaved(File file, boolean z) {
        ScanResultActivity scanResultActivity = this.activity;
        if (z && file != null && file.exists()) {
            scanResultActivity.getString(R.string.text_share_qr_code_image);
            ShareUtils.shareQrImage(scanResultActivity, file);
            IntentHelper.dismissShowCodeSheet(scanResultActivity);
            return;
        }
        Toast.makeText(scanResultActivity, R.string.toast_failed_share_qr_code, 0).show();
        IntentHelper.dismissShowCodeSheet(scanResultActivity);
    }
}
