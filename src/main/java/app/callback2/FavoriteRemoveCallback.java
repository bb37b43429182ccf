/*
 * When the favorites lookup reports true, shows a toast saying the item was removed and switches
 * the favorite icon to its off state. A false result and the finish callback do nothing.
 */
package app.callback2;

import android.widget.Toast;

import app.share.FavoriteLookupTask;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FavoriteRemoveCallback implements FavoriteLookupTask.Listener {
    public final ScanResultProductActivity activity;

    public FavoriteRemoveCallback(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isFavorite) {
        if (isFavorite) {
            Toast.makeText(activity, R.string.toast_remove_from_favorites_success, Toast.LENGTH_SHORT).show();
            activity.updateFavoriteIcon(false);
        }
    }

    @Override
    public void onFinished() {
    }
}
