// Stand-in for Camera2 internal: the camera implementation whose session the merged tasks reset; no camera device is opened here.
package app.callbacks;

import android.util.Size;

import java.util.HashSet;
import java.util.Set;

import cameraimpl.CaptureConfig;

public class CameraController {
    /** The state of the capture session; its listener is told of state changes. */
    public interface SessionState {
        interface Listener {
        }
    }

    /** Builds the session configuration for one camera. */
    public static class SessionBuilder {
        public final String cameraId;
        public final CaptureConfig config;
        public final Size size;

        public SessionBuilder(String cameraId, CaptureConfig config, Size size) {
            this.cameraId = cameraId;
            this.config = config;
            this.size = size;
        }

        public Object build() {
            return this;
        }
    }

    public final Set<String> attachedCameras = new HashSet<>();
    public SessionBuilder sessionBuilder;
    public Object session;

    public void prepare() {
    }

    public boolean isAttached(String cameraId) {
        return attachedCameras.contains(cameraId);
    }

    public SessionBuilder createSessionBuilder(String cameraId, CaptureConfig config, Size size) {
        return new SessionBuilder(cameraId, config, size);
    }

    public void applySession(Object session) {
        this.session = session;
    }

    public void refresh() {
    }
}
