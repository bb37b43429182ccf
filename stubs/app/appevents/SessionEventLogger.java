// Stand-in for Facebook SDK internal (SessionLogger): logs the end of an app-events session. No app-events service is reachable, so it goes to the log.
package app.appevents;

import android.util.Log;

public final class SessionEventLogger {
    private SessionEventLogger() {
    }

    public static void logSessionEnd(String activityName, SessionState session, String appId) {
        if (session == null) {
            return;
        }
        long length = session.sessionLastEventTime == null ? 0L : session.sessionLastEventTime - session.sessionStartTime;
        Log.d("SessionLogger", "Session ended in " + activityName + " after " + length + " ms, app " + appId);
    }
}
