// Stand-in for Camera2 compat internal OutputConfigurationCompat: one output of a capture session.
package app.session;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public class OutputConfigurationCompat {
    private final OutputConfiguration configuration;

    public OutputConfigurationCompat(OutputConfiguration configuration) {
        this.configuration = configuration;
    }

    public Surface getSurface() {
        return configuration.getSurface();
    }

    public OutputConfiguration unwrap() {
        return configuration;
    }
}
