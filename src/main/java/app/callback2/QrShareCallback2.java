/*
 * Finishes sharing a QR image saved to the cache. When the save succeeded and the file exists, it
 * opens the share flow for that file; otherwise it shows a failure toast. Either way it then
 * dismisses the show-code sheet. A cancelled save does nothing.
 */
package app.callback2;

import android.widget.Toast;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;

import app.share.SaveBitmapToCacheTask;
import app.util2.IntentHelper;
import app.util2.ShareUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class QrShareCallback2 implements SaveBitmapToCacheTask.Listener {
    public final ScanResultProductActivity activity;

    public QrShareCallback2(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onSaved(File file, boolean success) {
        ScanResultProductActivity activity = this.activity;
        // A true success flag still takes the failure branch when the file is null or missing on
        // disk.
        if (success && file != null && file.exists()) {
            activity.getString(R.string.text_share_qr_code_image);
            ShareUtils.shareQrImage(activity, file);
            IntentHelper.dismissShowCodeSheet(activity);
        } else {
            Toast.makeText(activity, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
            IntentHelper.dismissShowCodeSheet(activity);
        }
    }
}
