// Stand-in for Camera2 internal CaptureSessionRepository: the capture sessions of one camera, by state.
package camera2;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionRepositoryCallback {
    public static final int INIT_STATE = 0;

    public final Set<CaptureSession> openSessions = new LinkedHashSet<>();
    public final Set<CaptureSession> closingSessions = new LinkedHashSet<>();

    public synchronized void onSessionClosed(CaptureSession session) {
        openSessions.remove(session);
        closingSessions.remove(session);
    }
}
