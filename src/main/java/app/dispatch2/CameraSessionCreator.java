/*
 * Builds a camera2 capture session from a SessionConfigurationCompat, choosing among
 * reprocessable, constrained high-speed and regular sessions. The caller's state callback and
 * handler are wrapped, so session events arrive through SessionCallbacks.Wrapper. The camera
 * framework is given the handler from this object's holder. A CameraAccessException from the
 * platform is rethrown as CameraAccessExceptionCompat.
 */
package app.dispatch2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import app.session.InputConfigurationCompat;
import app.session.OutputConfigurationCompat;
import app.session.SessionConfigurationCompat;

import java.util.List;

public class CameraSessionCreator extends CameraDeviceCompat {
    public CameraSessionCreator(CameraDevice cameraDevice, RawResult.HandlerHolder handlerHolder) {
        super(cameraDevice, handlerHolder);
    }

    @Override
    public void createCaptureSession(SessionConfigurationCompat sessionConfigurationCompat) throws CameraAccessExceptionCompat {
        // Runs before any session is created, on the same device and configuration.
        RawResult.prepareSession(this.device, sessionConfigurationCompat);
        SessionConfigurationCompat.Impl impl = sessionConfigurationCompat.impl;
        SessionCallbacks.Wrapper wrapper = new SessionCallbacks.Wrapper(impl.getStateCallback(), impl.getHandler());
        List<OutputConfigurationCompat> outputConfigurations = impl.getOutputConfigurations();
        RawResult.HandlerHolder handlerHolder = (RawResult.HandlerHolder) this.holder;
        // getClass here only forces a NullPointerException when the holder is missing, before any
        // platform call is made.
        handlerHolder.getClass();
        InputConfigurationCompat inputConfiguration = impl.getInputConfiguration();
        Handler handler = handlerHolder.handler;
        CameraDevice cameraDevice = this.device;
        try {
            // An input configuration takes priority, so a reprocessable session is made whatever
            // the session type; without one, type 1 (the camera2 high-speed type) passes plain
            // surfaces instead of output configurations.
            if (inputConfiguration != null) {
                InputConfiguration wrapped = inputConfiguration.impl.getWrapped();
                wrapped.getClass();
                cameraDevice.createReprocessableCaptureSessionByConfigurations(wrapped, SessionConfigurationCompat.toCamera2Outputs(outputConfigurations), wrapper, handler);
            } else if (impl.getSessionType() == 1) {
                cameraDevice.createConstrainedHighSpeedCaptureSession(RawResult.toSurfaces(outputConfigurations), wrapper, handler);
            } else {
                cameraDevice.createCaptureSessionByOutputConfigurations(SessionConfigurationCompat.toCamera2Outputs(outputConfigurations), wrapper, handler);
            }
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
