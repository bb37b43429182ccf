// Stand-in for CameraX internal: the surface request of an older camera-core, with its result callback and transformation result types.
package app.callbacks;

import android.graphics.Rect;

public class SurfaceRequest {
    public interface ResultCallback {
        void accept(TransformationResult result);
    }

    /** The crop rectangle and rotation that the camera applies to the requested surface. */
    public static class TransformationResult {
        public final Rect cropRect;
        public final int rotationDegrees;

        public TransformationResult(Rect cropRect, int rotationDegrees) {
            this.cropRect = cropRect;
            this.rotationDegrees = rotationDegrees;
        }
    }
}
