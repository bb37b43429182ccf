// Stand-in for CameraX internal MainThreadAsyncHandler, under the name these callers use.
package executors;

import android.os.Handler;

import androidx.camera.core.impl.utils.MainThreadAsyncHandler;

public final class MainThreadHandler {
    private MainThreadHandler() {
    }

    public static Handler getInstance() {
        return MainThreadAsyncHandler.getInstance();
    }
}
