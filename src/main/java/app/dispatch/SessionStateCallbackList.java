/*
 * Fans capture-session lifecycle events out to a fixed list of session callbacks. It also adapts a
 * list of platform CameraCaptureSession.StateCallback objects into one session callback. The outer
 * class calls every entry in list order for each event. StateCallbackWrapper unwraps the platform
 * session from the wrapper it receives and forwards each event to one StateCallback built from its
 * list.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.StateCallback;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.StateCallbackCompat;
import compat.SurfaceCallbackCompat;

public final class SessionStateCallbackList extends SyncCaptureSession.SessionCallback {
    public final ArrayList mCallbacks;

    public static final class StateCallbackWrapper extends SyncCaptureSession.SessionCallback {
        public final StateCallback mStateCallback;

        public StateCallbackWrapper(List<StateCallback> list) {
            StateCallback stateCallback;
            // An empty list gives a no-op callback and a single entry is used as is. Two or more
            // entries are combined into a ComposedStateCallback.
            if (list.isEmpty()) {
                stateCallback = new NoOpStateCallback();
            } else if (list.size() == 1) {
                stateCallback = list.get(0);
            } else {
                stateCallback = new ComposedStateCallback(list);
            }
            this.mStateCallback = stateCallback;
        }

        @Override
        public final void onActive(SyncCaptureSessionImpl session) {
            // The platform callback takes a CameraCaptureSession rather than the wrapper, so each
            // event first reaches the real session through toSessionCompat().impl.session.
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            this.mStateCallback.onActive(cameraCaptureSession);
        }

        @Override
        public final void onPrepared(SyncCaptureSessionImpl session) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            StateCallbackCompat.onPrepared(this.mStateCallback, cameraCaptureSession);
        }

        /**
         * Left empty because the platform StateCallback has no matching onSessionClosed event to
         * forward to.
         */
        @Override
        public final void onSessionClosed(SyncCaptureSession session) {
        }

        @Override
        public final void onClosed(SyncCaptureSession session) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            this.mStateCallback.onClosed(cameraCaptureSession);
        }

        @Override
        public final void onConfigureFailed(SyncCaptureSession session) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            this.mStateCallback.onConfigureFailed(cameraCaptureSession);
        }

        @Override
        public final void onConfigured(SyncCaptureSessionImpl session) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            this.mStateCallback.onConfigured(cameraCaptureSession);
        }

        @Override
        public final void onReady(SyncCaptureSessionImpl session) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            this.mStateCallback.onReady(cameraCaptureSession);
        }

        @Override
        public final void onSurfacePrepared(SyncCaptureSessionImpl session, Surface surface) {
            CameraCaptureSession cameraCaptureSession = session.toSessionCompat().impl.session;
            // The prepared Surface is passed on unchanged along with the unwrapped session.
            SurfaceCallbackCompat.onSurfacePrepared(this.mStateCallback, cameraCaptureSession, surface);
        }
    }

    /**
     * The list must be non-null; its entries are held by reference, so the callback objects
     * themselves are shared with the caller.
     */
    public SessionStateCallbackList(List<SyncCaptureSession.SessionCallback> list) {
        ArrayList<SyncCaptureSession.SessionCallback> arrayList = new ArrayList<>();
        this.mCallbacks = arrayList;
        // The elements are copied into a new list, so adding to or clearing the caller's list
        // afterwards does not change who receives events.
        arrayList.addAll(list);
    }

    @Override
    public final void onActive(SyncCaptureSessionImpl session) {
        // A callback that throws ends the loop, so the entries after it miss this event.
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onActive(session);
        }
    }

    @Override
    public final void onPrepared(SyncCaptureSessionImpl session) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onPrepared(session);
        }
    }

    @Override
    public final void onSessionClosed(SyncCaptureSession session) {
        // Unlike the wrapper, the list forwards onSessionClosed to each entry.
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onSessionClosed(session);
        }
    }

    @Override
    public final void onClosed(SyncCaptureSession session) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onClosed(session);
        }
    }

    @Override
    public final void onConfigureFailed(SyncCaptureSession session) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onConfigureFailed(session);
        }
    }

    @Override
    public final void onConfigured(SyncCaptureSessionImpl session) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onConfigured(session);
        }
    }

    @Override
    public final void onReady(SyncCaptureSessionImpl session) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onReady(session);
        }
    }

    @Override
    public final void onSurfacePrepared(SyncCaptureSessionImpl session, Surface surface) {
        // The same surface goes to every callback in order; an empty list makes every event here a
        // no-op.
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((SyncCaptureSession.SessionCallback) it.next()).onSurfacePrepared(session, surface);
        }
    }
}
