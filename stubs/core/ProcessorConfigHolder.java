// Stand-in for CameraX internal SessionConfig: what a use case asks of a capture session.
package core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public class ProcessorConfigHolder {
    public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
    public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();

    /** A task run against a session config. */
    public interface Runnable {
        void run();
    }
}
