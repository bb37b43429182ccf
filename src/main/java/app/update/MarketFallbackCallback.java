/*
 * Carries the controller and the activity that UpdateCheckListener uses to open the app's own
 * market page when in-app update does not start.
 */
package app.update;

import app.dialog.ThinkActivity;

public final class MarketFallbackCallback implements UpdateCallback {
    public final UpdateController controller;
    public final ThinkActivity activity;

    public MarketFallbackCallback(UpdateController controller, ThinkActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
