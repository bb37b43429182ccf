/*
 * Triggers FrcManager's ready notification without a refresh flag, so only the first notification
 * has any effect.
 */
package app.remoteconfig;

public final class FrcRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        FrcManager.notifyFrcReady(false);
    }
}
