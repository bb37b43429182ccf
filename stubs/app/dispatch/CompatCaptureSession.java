// Stand-in for Camera2 internal SynchronizedCaptureSessionImpl: the session opener with the device
// workarounds named in enabledFeatures.
package app.dispatch;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class CompatCaptureSession extends BaseCaptureSession {
    public final Set<String> enabledFeatures;

    public CompatCaptureSession(HashSet<String> enabledFeatures, SessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
        super(repository, executor, scheduler, handler);
        this.enabledFeatures = enabledFeatures;
    }
}
