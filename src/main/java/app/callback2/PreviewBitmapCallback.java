/*
 * Receives the generated code bitmap for the preview screen. On success it shows the bitmap and
 * stores it in the activity's qrBitmap field; on failure it only logs an error.
 */
package app.callback2;

import android.graphics.Bitmap;

import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;

import app.share.GenerateQrCodeTask;

public final class PreviewBitmapCallback
        extends GenerateQrCodeTask.ListenerAdapter {
    public final PreviewCodeActivity activity;

    public PreviewBitmapCallback(PreviewCodeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onBitmap(Bitmap bitmap, boolean success) {
        if (success) {
            this.activity.qrCodeImageView.setImageBitmap(bitmap);
            this.activity.qrBitmap = bitmap;
        } else {
            PreviewCodeActivity.LOG4.error("Fail to generate code bitmap", null);
        }
    }
}
