/*
 * Timer task that hands FrcManager.fetchAndActivate to AppHolder.post instead of calling it
 * directly on the timer's thread.
 */
package app.remoteconfig;

import java.util.TimerTask;

import app.log.AppHolder;

public final class RefreshTimerTask extends TimerTask {
    @Override
    public final void run() {
        AppHolder.post(FrcManager::fetchAndActivate);
    }
}
