// Stand-in for CameraX internal CameraManagerCompat: the system CameraManager with the handler its
// callbacks run on.
package compat;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

public class CameraManagerWrapper {
    public final CameraManager cameraManager;
    public final Handler handler;

    public CameraManagerWrapper(CameraManager cameraManager, Handler handler) {
        this.cameraManager = cameraManager;
        this.handler = handler;
    }

    public static CameraManagerWrapper create(Handler handler, Context context) {
        return new CameraManagerWrapper((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), handler);
    }
}
