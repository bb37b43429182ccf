// Stand-in for CameraX internal SessionConfig: what a use case asks of a capture session.
package core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public class ProcessorConfigHolder {
    public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
    public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();
    /** The repeating request of the session. */
    public ProcessorConfig config = new ProcessorConfig.Builder().build();

    /** The session config with nothing set. */
    public static ProcessorConfigHolder defaults() {
        return new ProcessorConfigHolder();
    }

    /** A task run against a session config. */
    public interface Runnable {
        void run();
    }

    /** Fills a session config builder from a use case's options. */
    public interface Populator {
        void populate(CaptureOptions<?> config, Builder builder);
    }

    public static class Builder {
        public final ArrayList<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
        public final ArrayList<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();
        public final ProcessorConfig.Builder configBuilder = new ProcessorConfig.Builder();

        public void addCaptureCallback(Object callback) {
            configBuilder.addCallback(callback);
        }
    }
}
