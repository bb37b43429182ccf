// Stand-in for CameraX internal: the value types of a surface request (the surface's result and its transformation info).
package app.callbacks;

import android.graphics.Rect;
import android.view.Surface;

public class SurfaceRequestData {
    public abstract static class TransformationResult {
        public abstract Rect getCropRect();

        public abstract int getRotationDegrees();

        public abstract int getTargetRotation();
    }

    public abstract static class SurfaceOutputResult {
        public abstract int getResultCode();

        public abstract Surface getSurface();
    }
}
