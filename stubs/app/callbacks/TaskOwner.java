// Stand-in for CameraX internal: the owner of a CameraX initialisation (its application context and camera executor).
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

public class TaskOwner {
    public final Context context;
    public final Executor mCameraExecutor;

    public TaskOwner(Context context, Executor cameraExecutor) {
        this.context = context;
        this.mCameraExecutor = cameraExecutor;
    }
}
