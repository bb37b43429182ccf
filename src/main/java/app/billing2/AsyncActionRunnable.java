/*
 * Dispatches one of five actions by integer type code, casting its two stored operands to the
 * types each branch expects. Code 0 is a timeout guard that cancels an unfinished Future and runs
 * an optional follow-up. Code 1 adds an unwrapped View to a host's container, and code 2 pushes
 * the first collected signal to the front of a locked queue. Code 3 posts a request carrying the
 * saved Bundle to the remote service, and any other code sets a conditional user property from a
 * Bundle. The two-argument constructor selects code 4, placing the Bundle first and the client
 * second.
 */
package app.billing2;

import android.os.Bundle;
import android.view.View;

import ba.Preconditions;

import com.google.android.gms.internal.ads.en1;
import com.google.android.gms.internal.ads.l22;
import com.google.android.gms.internal.ads.n22;
import com.google.android.gms.internal.ads.pw0;
import com.google.android.gms.internal.play_billing.o2_2;

import f9.ViewHost;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import ka.ObjectWrapper;
import ka.WrappedObject;

import p9.SignalCollector;

import s9.BundleRequestTask;

import ya.AppInfo;
import ya.ConditionalProperty;
import ya.Event;
import ya.EventFactory;
import ya.MeasurementClient;
import ya.RemoteService;
import ya.UserProperty;

public final class AsyncActionRunnable implements Runnable {
    public final int type;
    public final Object primary;
    public final Object secondary;

    public AsyncActionRunnable(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionType = this.type;
        Object secondValue = this.secondary;
        Object firstValue = this.primary;
        switch (actionType) {
            case 0:
                Future future = (Future) firstValue;
                Runnable runnable = (Runnable) secondValue;
                // A finished or cancelled task is left alone, so the follow-up runs only when this
                // guard itself cancels; cancel(true) also interrupts a task that is running.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    o2_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    // A null follow-up is allowed, in which case the cancellation and the log line
                    // are the only effects.
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ViewHost host = (ViewHost) firstValue;
                host.container.addView((View) ObjectWrapper.unwrap((WrappedObject) secondValue));
                return;
            case 2:
                SignalCollector collector = (SignalCollector) firstValue;
                pw0[] signals = (pw0[]) secondValue;
                // Only element 0 is used: a null entry leaves the queue unchanged, and an empty
                // array throws ArrayIndexOutOfBoundsException.
                pw0 signal = signals[0];
                if (signal != null) {
                    n22 wrapped = l22.f(signal);
                    en1 queue = collector.queue;
                    // The queue object itself is the lock, so other code touching the same deque
                    // must synchronize on it; addFirst puts this signal ahead of earlier entries.
                    synchronized (queue) {
                        queue.a.addFirst(wrapped);
                    }
                    return;
                }
                return;
            case 3:
                MeasurementClient client = (MeasurementClient) firstValue;
                AtomicReference atomicReference = (AtomicReference) secondValue;
                Bundle savedBundle = client.storage().savedBundle.get();
                RemoteService service = client.remoteService();
                // A missing saved Bundle is replaced by an empty one, so the request task never
                // receives null.
                if (savedBundle == null) {
                    savedBundle = new Bundle();
                }
                // These checks run on the remote service rather than the client, and they come
                // before app info is built.
                service.checkThread();
                service.checkInitialized();
                AppInfo appInfo = service.buildAppInfo(false);
                // The caller's AtomicReference goes to the posted task together with the app info
                // and the Bundle.
                service.post(new BundleRequestTask(service, atomicReference, appInfo, savedBundle));
                return;
            default:
                MeasurementClient propertyClient = (MeasurementClient) secondValue;
                Bundle bundle = (Bundle) firstValue;
                propertyClient.checkThread();
                propertyClient.checkInitialized();
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // Name, origin and value are all required here, whereas clearing a property needs
                // only a name.
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                if (!propertyClient.runtime.isMeasurementEnabled()) {
                    propertyClient.logger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // The property keeps the Bundle's triggered timestamp and value, tagged with the
                // origin.
                UserProperty property = new UserProperty(name, origin, bundle.getLong("triggered_timestamp"), bundle.get("value"));
                Event triggeredEvent;
                Event timedOutEvent;
                Event expiredEvent;
                // All three events are built with the origin and a zero timestamp; an
                // IllegalArgumentException from any of them abandons the set before anything is
                // sent.
                try {
                    EventFactory factory = propertyClient.eventFactory();
                    bundle.getString("app_id");
                    triggeredEvent = factory.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    factory = propertyClient.eventFactory();
                    bundle.getString("app_id");
                    timedOutEvent = factory.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    factory = propertyClient.eventFactory();
                    bundle.getString("app_id");
                    expiredEvent = factory.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // The active flag is always false here; the timed-out event goes between the
                // trigger event name and the timeout, and the triggered event goes after the
                // timeout.
                propertyClient.remoteService().setConditionalProperty(new ConditionalProperty(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent));
                return;
        }
    }

    public AsyncActionRunnable(MeasurementClient client, Bundle bundle) {
        this.type = 4;
        this.primary = bundle;
        this.secondary = client;
    }
}
