/*
 * Passes a favorites lookup result to the code preview screen. When the result is true it shows a
 * removed-from-favorites toast and sets the bookmark icon to off; a false result and completion do
 * nothing.
 */
package app.callback2;

import android.widget.Toast;

import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.share.FavoriteLookupTask;

public final class FavoriteRemovedListener implements FavoriteLookupTask.Listener {
    public final PreviewCodeActivity activity;

    public FavoriteRemovedListener(PreviewCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onResult(boolean isBookmark) {
        if (isBookmark) {
            PreviewCodeActivity activity = this.activity;
            Toast.makeText(activity,
                    R.string.toast_remove_from_favorites_success,
                    Toast.LENGTH_SHORT).show();
            activity.updateBookmarkIcon(false);
        }
    }
}
