// Stand-in for CameraX internal (CameraXExecutors): the main-thread and direct executors.
package a7;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import b0.DirectExecutor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor mainThreadExecutor() {
        return CameraXExecutors.mainThreadExecutor();
    }

    public static DirectExecutor directExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
