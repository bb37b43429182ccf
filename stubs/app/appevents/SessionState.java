// Stand-in for Facebook SDK internal (SessionInfo): one app-events session, from its start time to its last event time.
package app.appevents;

import java.util.UUID;

public class SessionState {
    public final long sessionStartTime;
    public Long sessionLastEventTime;
    public final String sessionId = UUID.randomUUID().toString();

    public SessionState(long sessionStartTime, Long sessionLastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.sessionLastEventTime = sessionLastEventTime;
    }
}
