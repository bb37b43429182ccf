/*
 * Waits for remote config for up to 5 seconds, checking every 500 ms, then posts the task once it
 * is ready or when time runs out.
 */
package ads.director;

import android.os.CountDownTimer;

import app.callbacks.MultiTask;
import app.log.AppHolder;
import app.remoteconfig.RemoteConfigManager2;

public final class RemoteConfigTimer extends CountDownTimer {
    public final Runnable task;

    public RemoteConfigTimer(MultiTask multiTask) {
        // A 5000 ms total with 500 ms ticks gives about ten readiness checks before onFinish.
        super(5000L, 500L);
        this.task = multiTask;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        AdDirector.timeoutTimer = null;
        AppHolder.post(this.task);
        AdDirector.logger.error("waitForRemoteConfigReady timeout", null);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Stops further ticks only by cancelling the timer stored in AdDirector.timeoutTimer, so
        // that field must hold this timer for the task to post once.
        if (RemoteConfigManager2.getInstance().ready) {
            CountDownTimer countDownTimer = AdDirector.timeoutTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                AdDirector.timeoutTimer = null;
            }
            AppHolder.post(this.task);
            AdDirector.logger.debug("Remote config is ready");
        }
    }
}
