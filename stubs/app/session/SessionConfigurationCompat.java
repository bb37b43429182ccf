// Stand-in for Camera2 compat internal SessionConfigurationCompat: what a capture session is made of.
package app.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SessionConfigurationCompat {
    public final Impl impl;

    public SessionConfigurationCompat(int sessionType, List<OutputConfigurationCompat> outputs, InputConfigurationCompat input,
            CameraCaptureSession.StateCallback stateCallback, Handler handler) {
        this.impl = new Impl(sessionType, outputs, input, stateCallback, handler);
    }

    /** The framework output configurations of the compat ones. */
    public static List<OutputConfiguration> toCamera2Outputs(List<OutputConfigurationCompat> outputs) {
        List<OutputConfiguration> result = new ArrayList<>(outputs.size());
        for (OutputConfigurationCompat output : outputs) {
            result.add(output.unwrap());
        }
        return result;
    }

    public static final class Impl {
        private final int sessionType;
        private final List<OutputConfigurationCompat> outputs;
        private final InputConfigurationCompat input;
        private final CameraCaptureSession.StateCallback stateCallback;
        private final Handler handler;

        Impl(int sessionType, List<OutputConfigurationCompat> outputs, InputConfigurationCompat input,
                CameraCaptureSession.StateCallback stateCallback, Handler handler) {
            this.sessionType = sessionType;
            // Keeps the caller's list itself, not a copy, so later changes to it show through
            // getOutputConfigurations; androidx keeps an unmodifiable copy.
            this.outputs = outputs;
            this.input = input;
            this.stateCallback = stateCallback;
            this.handler = handler;
        }

        public int getSessionType() {
            return sessionType;
        }

        public List<OutputConfigurationCompat> getOutputConfigurations() {
            return outputs;
        }

        public InputConfigurationCompat getInputConfiguration() {
            return input;
        }

        public CameraCaptureSession.StateCallback getStateCallback() {
            return stateCallback;
        }

        public Handler getHandler() {
            return handler;
        }
    }
}
