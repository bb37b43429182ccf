/*
 * Handles the outcome of a permission request made from the product result screen. On grant it
 * sets shouldSaveOnStart and saves the QR code image at once. On refusal it shows a short toast
 * saying permission was not granted, and nothing is saved.
 */
package app.callback2;

import android.widget.Toast;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.adapters.ProductPriceAdapter;
import app.log.TagLogger;
import permission.PermissionRequester;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ProductPermissionListener implements ProductPriceAdapter.ProductPriceListener,
        PermissionRequester.PermissionCallback {

    public final ScanResultProductActivity activity;

    public ProductPermissionListener(ScanResultProductActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        ScanResultProductActivity activity = this.activity;
        if (granted) {
            activity.shouldSaveOnStart = true;
            activity.saveQrCodeImage();
        } else {
            TagLogger tagLogger = ScanResultProductActivity.LOG;
            activity.getClass();
            Toast.makeText(
                            activity,
                            R.string.msg_failed_grant_permission,
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
