// Stand-in for CameraX internal SessionConfigurationCompat: carries the real one under the name these
// callers use.
package params;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

public final class SessionConfigCompat {
    public final SessionConfigurationCompat compat;

    public SessionConfigCompat(SessionConfigurationCompat compat) {
        this.compat = compat;
    }
}
