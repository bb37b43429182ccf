// Stand-in for Camera2 internal: the camera implementation whose stream config the merged task updates; no camera device is opened here.
package app.callbacks;

import android.util.Size;

import java.util.HashSet;
import java.util.Set;

import app.camera.StreamConfig;

public class PreviewStateTask {
    /** Builds the config of one camera's stream. */
    public static class ConfigBuilder {
        public final String cameraId;
        public final StreamConfig config;
        public final Size size;

        public ConfigBuilder(String cameraId, StreamConfig config, Size size) {
            this.cameraId = cameraId;
            this.config = config;
            this.size = size;
        }

        public Object build() {
            return this;
        }
    }

    public final Set<String> activeCameras = new HashSet<>();

    public boolean isCameraActive(String cameraId) {
        return activeCameras.contains(cameraId);
    }

    public ConfigBuilder createConfigBuilder(String cameraId, StreamConfig config, Size size) {
        return new ConfigBuilder(cameraId, config, size);
    }

    public void applyConfig(Object config) {
    }

    public void refresh() {
    }
}
