// Stand-in for Camera2 compat internal StateCallbackExecutorWrapper: hands camera-device callbacks to
// the wrapped callback on the given executor.
package app.dispatch2;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

import app.dispatch.DeferredTask;

public final class CameraStateCallbacks {
    private CameraStateCallbacks() {}

    public static final class StateCallbackHolder extends CameraDevice.StateCallback {
        public final Executor executor;
        public final CameraDevice.StateCallback callback;

        public StateCallbackHolder(Executor executor, CameraDevice.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            executor.execute(new DeferredTask(2, this, camera));
        }

        @Override
        public void onClosed(CameraDevice camera) {
            executor.execute(new DispatchRunnable(0, this, camera));
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            executor.execute(() -> callback.onDisconnected(camera));
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            executor.execute(new CameraErrorRunnable(this, camera, error));
        }
    }
}
