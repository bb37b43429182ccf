// Stand-in for CameraX internal ImmediateSurface: an output surface that is ready at once.
package camera;

import android.view.Surface;

public class SimpleOutputSurface extends OutputSurface {
    public final Surface surface;

    public SimpleOutputSurface(Surface surface) {
        this.surface = surface;
    }
}
