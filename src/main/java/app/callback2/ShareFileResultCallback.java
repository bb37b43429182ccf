/*
 * Handles the result of saving the code bitmap to a cache file. When the save succeeded and the
 * file exists, it hands the file to ShareUtils.shareQrImage from the preview screen; otherwise it
 * logs an error. Cancellation does nothing.
 */
package app.callback2;

import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.util2.ShareUtils;
import app.share.SaveBitmapToCacheTask;

public final class ShareFileResultCallback implements SaveBitmapToCacheTask.Listener {

    public final PreviewCodeActivity activity;

    public ShareFileResultCallback(PreviewCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onSaved(File file, boolean success) {
        if (success) {
            // A reported success with a null or missing file still counts as a failure.
            if (file != null && file.exists()) {
                PreviewCodeActivity activity = this.activity;
                activity.getString(R.string.text_share_qr_code_image);
                ShareUtils.shareQrImage(activity, file);
                return;
            }
        }
        PreviewCodeActivity.LOG4.error(
                "Fail to generate shared code file", null);
    }
}
