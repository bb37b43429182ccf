package app.dispatch;

import java.util.ArrayList;

import com.google.common.util.concurrent.ListenableFuture;
import camera.OutputSurface;
import camera.SimpleOutputSurface;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;

/**
 * Removes a session from the camera's closing sessions, starts closing it and releases the output
 * surface. Then it runs onDone once the close and release futures have both finished. Because
 * successfulAsList is used, onDone runs even if either future fails or is cancelled. The direct
 * executor runs onDone on whichever thread completes the last future.
 */
public final class SessionCloseTask implements Runnable {
    public final ListRefreshController camera;
    public final OutputConfig session;
    public final OutputSurface result;
    public final Runnable onDone;

    public SessionCloseTask(ListRefreshController camera, OutputConfig session, SimpleOutputSurface result, CloseCallback onDone) {
        this.camera = camera;
        this.session = session;
        this.result = result;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        this.camera.closingSessions.remove(this.session);
        ArrayList<ListenableFuture<?>> futureList = new ArrayList<>();
        futureList.add(this.camera.createCloseFuture(this.session));
        this.result.release();
        futureList.add(this.result.releaseFuture());
        Futures.successfulAsList(new ArrayList<>(futureList))
                .addListener(this.onDone, CameraXExecutors.directExecutor());
    }
}
