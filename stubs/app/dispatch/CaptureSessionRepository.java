// Stand-in for Camera2 internal CaptureSessionRepository: the capture sessions being created and
// those open, of one camera.
package app.dispatch;

import java.util.LinkedHashSet;
import java.util.Set;

public class CaptureSessionRepository {
    public final Object lock = new Object();
    public final Set<SyncCaptureSession> activeSessions = new LinkedHashSet<>();
    public final Set<SyncCaptureSession> creatingSessions = new LinkedHashSet<>();
}
