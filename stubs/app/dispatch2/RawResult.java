// Stand-in for Camera2 compat internal CameraDeviceCompatBaseImpl: makes capture sessions on a camera
// device with the calls every platform level has.
package app.dispatch2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.session.OutputConfigurationCompat;
import app.session.SessionConfigurationCompat;

public class RawResult {
    public final CameraDevice device;
    public final Object holder;

    public RawResult(CameraDevice device, HandlerHolder holder) {
        this.device = device;
        this.holder = holder;
    }

    /** The handler camera callbacks run on. */
    public static final class HandlerHolder {
        public final Handler handler;

        public HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }

    /** Checks a configuration before a session is made from it. */
    public static void prepareSession(CameraDevice device, SessionConfigurationCompat config) {
        if (device == null || config == null || config.impl.getOutputConfigurations() == null) {
            throw new IllegalArgumentException("Invalid capture session configuration");
        }
    }

    public static List<Surface> toSurfaces(List<OutputConfigurationCompat> outputs) {
        List<Surface> surfaces = new ArrayList<>(outputs.size());
        for (OutputConfigurationCompat output : outputs) {
            surfaces.add(output.getSurface());
        }
        return surfaces;
    }

    public void createCaptureSession(SessionConfigurationCompat config) throws CameraAccessExceptionCompat {
        prepareSession(device, config);
        SessionConfigurationCompat.Impl impl = config.impl;
        try {
            // Here session callbacks go through the config's handler, and run at once on the
            // calling thread when it is null; the compat library instead wraps the state callback
            // with the config's executor.
            device.createCaptureSession(toSurfaces(impl.getOutputConfigurations()),
                    new SessionCallbacks.Wrapper(impl.getStateCallback(), impl.getHandler()), ((HandlerHolder) holder).handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
