// Stand-in for Camera2 internal SynchronizedCaptureSessionBaseImpl: a capture session listed in its
// camera's repository, telling its state callback of changes.
package app.dispatch;

public class SyncCaptureSessionImpl extends SyncCaptureSession {
    public final CaptureSessionRepository repository;
    public final SyncCaptureSession.SessionCallback stateCallback;
    public boolean finished;

    public SyncCaptureSessionImpl(CaptureSessionRepository repository, SyncCaptureSession.SessionCallback stateCallback) {
        this.repository = repository;
        this.stateCallback = stateCallback;
    }

    /** Marks this session finished and tells the callback, once. */
    public void onSessionFinished(SyncCaptureSession session) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        stateCallback.onSessionClosed(session);
    }
}
