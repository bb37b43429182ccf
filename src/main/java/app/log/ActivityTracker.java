/*
 * Turns activity pause and resume callbacks into foreground transitions, kept in the shared
 * ActiveActivityManager instance. A pause does not act at once. It schedules the manager's
 * onPauseTimeout one second later on the manager's handler, and a resume within that second
 * cancels it. A resume calls onForeground on every registered callback only when the manager's
 * resumed flag was false. The other lifecycle callbacks do nothing.
 */
package app.log;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dialog.ActiveActivityManager;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
    }

    public ForegroundListener listener;
    public final ActiveActivityManager foregroundState;

    public ActivityTracker() {
        // Creates the manager singleton on first use with a check, a lock on its class and a
        // second check, so trackers built on different threads share one instance.
        if (ActiveActivityManager.instance == null) {
            synchronized (ActiveActivityManager.class) {
                if (ActiveActivityManager.instance == null) {
                    ActiveActivityManager.instance = new ActiveActivityManager();
                }
            }
        }
        foregroundState = ActiveActivityManager.instance;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActiveActivityManager activeActivityManager = foregroundState;
        if (activeActivityManager.pendingPause != null) {
            activeActivityManager.handler.removeCallbacks(activeActivityManager.pendingPause);
        }
        // 延迟 1 秒判断是否进入后台
        activeActivityManager.pendingPause = () -> activeActivityManager.onPauseTimeout(activity);
        // Only one timeout is pending at a time, because any earlier one was removed above.
        // Pausing A and then B within a second leaves only B's timeout.
        activeActivityManager.handler.postDelayed(activeActivityManager.pendingPause, 1000L);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActiveActivityManager activeActivityManager = foregroundState;
        // z records whether this resume is a transition. When resumed is already true, for example
        // when a second activity resumes after the first paused, no callback fires.
        boolean z = !activeActivityManager.resumed;
        activeActivityManager.resumed = true;
        if (activeActivityManager.pendingPause != null) {
            activeActivityManager.handler.removeCallbacks(activeActivityManager.pendingPause);
        }
        if (z) {
            for (ActiveActivityManager.Callback callback : activeActivityManager.callbacks) {
                callback.onForeground();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
