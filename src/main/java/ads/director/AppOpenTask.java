/*
 * Runnable with three jobs chosen by taskType. Type 0 runs on a worker thread and polls for a
 * ready app open ad until the landing activity's timeout, then posts the outcome to that
 * activity's main-thread handler. Type 1 hands its target and start time to q1_2.a_2.j. Type 2
 * closes out the tracked app session when no activity is in the foreground, and always clears the
 * pending task.
 */
package ads.director;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.h1_2;
import androidx.appcompat.widget.i1_2;

import app.appevents.SessionEventLogger;
import app.appevents.SessionState;
import app.appevents.SessionTracker;
import app.sdk.SdkLogger;

import com.velvotra.core.AdsManager;
import com.applovin.impl.q1_2;

public final class AppOpenTask implements Runnable {

    /**
     * Decides the branch run takes and what target must be: 0 needs a BaseAppOpenLandingActivity,
     * 1 a q1_2.a_2, and any other value an activity name String.
     */
    public final int taskType; // 0, 1, 2
    /**
     * For type 0 this is an elapsedRealtime reading, compared against the same clock; for type 2
     * it seeds a new session.
     */
    public final long startTime;
    public final Object target;

    public AppOpenTask(Object target, long startTime, int type) {
        this.taskType = type;
        this.target = target;
        this.startTime = startTime;
    }

    /**
     * Always builds a type 2 task.
     */
    public AppOpenTask(long startTime, String activityName) {
        this.taskType = 2;
        this.startTime = startTime;
        this.target = activityName;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) this.target;
                // Poll until the app open ad is ready or the load timeout has passed
                while (true) {
                    // The ready check comes before the timeout check, so an ad that becomes ready
                    // on the last pass is still shown rather than reported as a timeout.
                    AdsManager.AdLoader adLoader = AdsManager.getInstance().backToFrontAd;
                    boolean isAdReady = adLoader != null && adLoader.isReady();
                    if (isAdReady) {
                        BaseAppOpenLandingActivity.LOG.debug("App open is ready, begin to show");
                        activity.handler.post(new i1_2(activity, 3));
                        return;
                    }
                    // Example: with the 8000 ms default timeout and 200 ms sleeps, the loop checks
                    // about 40 times before posting the timeout runnable.
                    if (SystemClock.elapsedRealtime() - this.startTime >= activity.getAdLoadTimeout()) {
                        break;
                    }
                    BaseAppOpenLandingActivity.LOG.debug("wait for 200 and check again");
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        BaseAppOpenLandingActivity.LOG.error(null, e);
                    }
                }
                BaseAppOpenLandingActivity.LOG.debug("wait timeout");
                activity.handler.post(new h1_2(activity, 2));
                return;
            }
            case 1:
                q1_2.a_2.j((q1_2.a_2) this.target, this.startTime);
                return;
            default: {
                long sessionStartTime = this.startTime;
                String activityName = (String) this.target;
                // A missing session is created with this task's start time, so the end logging
                // below always has a session to use.
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = new SessionState(sessionStartTime, null);
                }
                // The session ends only when no activity is counted in the foreground. It is then
                // logged, its stored session and source-application preference entries are
                // removed, and currentSession is reset.
                if (SessionTracker.foregroundActivityCount.get() <= 0) {
                    SessionEventLogger.logSessionEnd(activityName, SessionTracker.currentSession, SessionTracker.appId);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SdkLogger.getApplicationContext()).edit();
                    editor.remove("com.facebook.appevents.SessionInfo.sessionStartTime");
                    editor.remove("com.facebook.appevents.SessionInfo.sessionEndTime");
                    editor.remove("com.facebook.appevents.SessionInfo.interruptionCount");
                    editor.remove("com.facebook.appevents.SessionInfo.sessionId");
                    editor.apply();
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(SdkLogger.getApplicationContext()).edit();
                    editor2.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage");
                    editor2.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink");
                    editor2.apply();
                    SessionTracker.currentSession = null;
                }
                // The pending task is cleared under the shared lock whether or not the session
                // ended.
                synchronized (SessionTracker.lock) {
                    SessionTracker.pendingTask = null;
                }
                return;
            }
        }
    }

}
