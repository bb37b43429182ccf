// Stand-in for Firebase Performance internal: queues performance events until it is set up, then
// hands them to its transport sink.
package perftransport;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import appcore.AppInstance;
import appstate.AppStateMonitor;
import perfconfig.PerfConfig;
import perfproto.ApplicationMessage;
import perfproto.ApplicationState;
import providers.Provider;

/**
 * syncLog hands a metric straight to the sink within the rate limit; it ignores the state
 * argument, and nothing here fills pendingEvents or reads initialized or executor.
 */
public final class PerfEventDispatcher {
    public static final PerfEventDispatcher instance = new PerfEventDispatcher();

    public AppInstance app;
    public Context context;
    public String packageName;
    public PerfConfig config;
    public RateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public Provider<TransportFactory> transportFactoryProvider;
    public TransportSink transportSink;
    public ApplicationMessage.Builder applicationInfoBuilder;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "perf-events");
        thread.setDaemon(true);
        return thread;
    });

    /** Sends a metric through the sink, within the rate limit. */
    public void syncLog(Object metric, ApplicationState state) {
        if (transportSink != null && (rateLimiter == null || rateLimiter.tryAcquire())) {
            transportSink.log(metric);
        }
    }
}
