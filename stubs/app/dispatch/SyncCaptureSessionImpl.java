// Stand-in for Camera2 internal SynchronizedCaptureSessionBaseImpl: a capture session listed in its
// camera's repository and the opener of it, telling its state callback of changes on its executor.
// There is no camera device here, so opening fails; once stopped, every request fails.
package app.dispatch;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.camera.core.impl.utils.futures.Futures;

import camera.OutputSurface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import params.SessionConfigCompat;

public class SyncCaptureSessionImpl extends SyncCaptureSession implements CaptureSessionWrapper.SessionProcessor {
    public final CaptureSessionRepository repository;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final Handler handler;
    /** Told of this session's state changes; set when the session is opened. */
    public SyncCaptureSession.SessionCallback stateCallback;
    public boolean finished;
    public boolean stopped;

    public SyncCaptureSessionImpl(CaptureSessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
        this.repository = repository;
        this.executor = executor;
        this.scheduler = scheduler;
        this.handler = handler;
    }

    @Override
    public CaptureSessionRepository getSessionRepository() {
        return repository;
    }

    /** Marks this session finished and tells the callback, once. */
    public void onSessionFinished(SyncCaptureSession session) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        stateCallback.onSessionClosed(session);
    }

    @Override
    public synchronized ListenableFuture<Void> openSession(CameraDevice cameraDevice, SessionConfigCompat config, List<OutputSurface> surfacesToClose) {
        if (stopped) {
            return Futures.immediateFailedFuture(new CancellationException("Opener is disabled"));
        }
        return Futures.immediateFailedFuture(new IllegalStateException("No camera device to open a capture session on"));
    }

    @Override
    public synchronized ListenableFuture createSession(ArrayList sessionConfigOutputs) {
        if (stopped) {
            return Futures.immediateFailedFuture(new CancellationException("Opener is disabled"));
        }
        return Futures.immediateFuture(new ArrayList<Object>(sessionConfigOutputs));
    }

    /** Stops the opener; true when no session was opened (none ever is here). */
    @Override
    public synchronized boolean stop() {
        stopped = true;
        return true;
    }
}
