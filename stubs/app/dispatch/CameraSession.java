// Stand-in for Camera2 internal SynchronizedCaptureSessionImpl: a capture session with work deferred
// until it is ready.
package app.dispatch;

public class CameraSession {
    private Runnable deferred;

    public synchronized void defer(Runnable work) {
        deferred = work;
    }

    /** Runs the deferred work once, if any. */
    public static void runDeferred(CameraSession session) {
        Runnable work;
        synchronized (session) {
            work = session.deferred;
            session.deferred = null;
        }
        if (work != null) {
            work.run();
        }
    }
}
