// Stand-in for Camera2 internal: the session settings whose reset listener re-opens the session.
package cameraimpl;

public final class SessionSettings {
    private SessionSettings() {
    }

    public interface ResetListener {
        void openSession();
    }
}
