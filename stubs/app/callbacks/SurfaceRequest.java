// Stand-in for CameraX internal: the surface request of an older camera-core; its result types are those of SurfaceRequestData.
package app.callbacks;

public class SurfaceRequest extends SurfaceRequestData {
    public interface ResultCallback {
        void accept(SurfaceRequestData.TransformationResult result);
    }
}
