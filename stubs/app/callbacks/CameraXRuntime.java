// Stand-in for CameraX internal: the CameraX instance whose initInternal the merged resolver starts.
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

public class CameraXRuntime extends TaskOwner {
    public CameraXRuntime(Context context, Executor cameraExecutor) {
        super(context, cameraExecutor);
    }
}
