// Stand-in for CameraX internal (CameraDeviceSurfaceManager): SessionFactory makes the surface manager of a set of cameras.
package app.session;

import android.content.Context;

import java.util.Set;

import app.callbacks.SessionException;

public final class SessionManager {
    private SessionManager() {
    }

    public interface SessionFactory {
        Object createSession(Context context, Object cameraManager, Set availableCameraIds) throws SessionException;
    }
}
