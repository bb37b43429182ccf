package dispatch;

import app.adapters.StateAwareAdapter;

import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;

/** The favorites list changed: refresh the title-bar buttons that depend on it. */
public final class AdapterChangeListener implements StateAwareAdapter.ChangeListener {
    public final FavoritesActivity activity;

    public AdapterChangeListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateMenuItems();
    }
}
