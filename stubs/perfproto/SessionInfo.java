// Stand-in for Firebase Performance internal: the session a trace belongs to.
package perfproto;

public final class SessionInfo {
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
