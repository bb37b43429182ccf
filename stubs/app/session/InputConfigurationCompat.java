// Stand-in for Camera2 compat internal InputConfigurationCompat: the input of a reprocessable session.
package app.session;

import android.hardware.camera2.params.InputConfiguration;

public class InputConfigurationCompat {
    public final Impl impl;

    public InputConfigurationCompat(InputConfiguration configuration) {
        this.impl = new Impl(configuration);
    }

    public static final class Impl {
        private final InputConfiguration wrapped;

        Impl(InputConfiguration wrapped) {
            this.wrapped = wrapped;
        }

        public InputConfiguration getWrapped() {
            return wrapped;
        }
    }
}
