package app.dispatch;

import java.util.ArrayList;

import async.FutureResult;
import core.OutputSurface;
import core.SimpleOutputSurface;
import executors.ExecutorFactory;
import futures.FutureList;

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
        ArrayList<FutureResult> futureList = new ArrayList<>();
        futureList.add(this.camera.createCloseFuture(this.session));
        this.result.release();
        futureList.add(this.result.releaseFuture());
        new FutureList<>(new ArrayList<>(futureList), false, ExecutorFactory.callbackExecutor())
                .addListener(this.onDone, ExecutorFactory.callbackExecutor());
    }
}
