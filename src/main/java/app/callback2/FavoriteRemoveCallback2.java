/*
 * Reacts to a favorite removal on the scan result screen. On success it shows a confirmation toast
 * and marks the result as not bookmarked; a false result and the finish callback do nothing.
 */
package app.callback2;

import android.widget.Toast;

import app.share.FavoriteLookupTask;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FavoriteRemoveCallback2 implements FavoriteLookupTask.Listener {
    public final ScanResultActivity activity;

    public FavoriteRemoveCallback2(ScanResultActivity scanResultActivity) {
        this.activity = scanResultActivity;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            ScanResultActivity scanResultActivity = this.activity;
            Toast.makeText(scanResultActivity, R.string.toast_remove_from_favorites_success, 0).show();
            scanResultActivity.updateBookmarkState(false);
        }
    }
}
