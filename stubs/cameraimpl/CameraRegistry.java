// Stand-in for CameraX internal: the repository of the cameras found on the device; none are found here.
package cameraimpl;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraRegistry {
    public final Set<Object> cameras = new LinkedHashSet<>();

    public Set<Object> getCameras() {
        return cameras;
    }
}
