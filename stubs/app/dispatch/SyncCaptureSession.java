// Stand-in for Camera2 internal SynchronizedCaptureSession: a capture session, the repository it is
// listed in and the callback told of its state changes.
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public abstract class SyncCaptureSession {
    /** The framework session, once configured. */
    public CameraCaptureSession session;

    /** The repository of the camera's capture sessions that this session is listed in. */
    public abstract CaptureSessionRepository getSessionRepository();

    /** The framework session in its compat wrapper. */
    public SessionCompatView toSessionCompat() {
        return new SessionCompatView(session);
    }

    /** The compat view of a session: impl.session is the framework session. */
    public static final class SessionCompatView {
        public final Impl impl;

        public SessionCompatView(CameraCaptureSession session) {
            this.impl = new Impl(session);
        }

        public static final class Impl {
            public final CameraCaptureSession session;

            public Impl(CameraCaptureSession session) {
                this.session = session;
            }
        }
    }

    /** Told of a session's state changes; each step is optional to handle. */
    public abstract static class SessionCallback {
        public void onActive(SyncCaptureSessionImpl session) {
        }

        public void onPrepared(SyncCaptureSessionImpl session) {
        }

        public void onSessionClosed(SyncCaptureSession session) {
        }

        public void onClosed(SyncCaptureSession session) {
        }

        public void onConfigureFailed(SyncCaptureSession session) {
        }

        public void onConfigured(SyncCaptureSessionImpl session) {
        }

        public void onReady(SyncCaptureSessionImpl session) {
        }

        public void onSurfacePrepared(SyncCaptureSessionImpl session, Surface surface) {
        }

        /** An event of the session, handed on the session's executor. */
        public void onSessionEvent(SyncCaptureSession session) {
        }
    }
}
