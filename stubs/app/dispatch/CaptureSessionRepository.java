// Stand-in for Camera2 internal CaptureSessionRepository: the capture sessions being created and
// those open, of one camera.
package app.dispatch;

import java.util.LinkedHashSet;
import java.util.Set;

public class CaptureSessionRepository {
    public final Object lock = new Object();
    public final Set<SyncCaptureSession> activeSessions = new LinkedHashSet<>();
    public final Set<SyncCaptureSession> creatingSessions = new LinkedHashSet<>();

    /** The state a repository starts in. */
    public static final int INIT_STATE = 0;

    /** Drops a closed session from both sets. */
    public void onSessionClosed(SyncCaptureSession session) {
        synchronized (lock) {
            activeSessions.remove(session);
            creatingSessions.remove(session);
        }
    }
}
