// Stand-in for Camera2 internal SynchronizedCaptureSessionBaseImpl, as the opener of a capture
// session. There is no camera device here, so opening fails; once stopped, every request fails.
package app.dispatch;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import core.SessionSurface;
import params.SessionConfigCompat;

public class BaseCaptureSession implements CaptureSessionWrapper.SessionProcessor {
    public final SessionRepository repository;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final Handler handler;
    public boolean stopped;

    public BaseCaptureSession(SessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
        this.repository = repository;
        this.executor = executor;
        this.scheduler = scheduler;
        this.handler = handler;
    }

    @Override
    public synchronized ListenableFuture<Void> openSession(CameraDevice cameraDevice, SessionConfigCompat config, List<SessionSurface> surfacesToClose) {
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
