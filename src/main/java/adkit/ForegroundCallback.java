package adkit;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;

/**
 * Tells the ads manager when the app is in the foreground: ad loading starts only once the app
 * has come to the front (and an activity asked for loading), and loading pauses in the back.
 */
public final class ForegroundCallback implements AdsAppStateController.AppStateListener {
    public final AdsManager manager;

    public ForegroundCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onForeground() {
        if (!this.manager.appInForeground) {
            this.manager.appInForeground = true;
            // Posted: doInitializeIfNeeded registers an app-state listener, and this runs while
            // AdsAppStateController iterates its listeners.
            this.manager.mainHandler.post(this.manager::doInitializeIfNeeded);
        }
    }

    @Override
    public void onBackground() {
    }
}
