/*
 * Buffers analytics events until the handler is marked initialized, then forwards each event to
 * the subclass's sendEvent. logEvent and init share the initialized flag and the pending list,
 * both guarded by this object's monitor. init is written for FirebaseTracker only: it casts this
 * to that class, creates its FirebaseAnalytics instance and device id, schedules a delayed
 * main-thread task, then runs a startup task right away.
 */
package analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.k_2;
import androidx.appcompat.widget.q1_2;

import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.TagLogger;
import app.log.DeviceIdProvider;

public abstract class AnalyticsHandler implements AnalyticsTracker
{
    public static final TagLogger LOG = new TagLogger("BaseTrackHandler");
    /**
     * Raw list of PendingEvent entries in arrival order, with the oldest at index 0.
     */
    public final ArrayList pendingEvents;
    public Application application;
    public final AtomicBoolean initialized;
    public final Handler mainHandler;

    public AnalyticsHandler()
    {
        this.initialized = new AtomicBoolean(false);
        this.pendingEvents = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void sendEvent(final String eventName, final Map<String, Object> params);

    @Override
    public final void logEvent(final String eventName, final HashMap params)
    {
        // Until initialized, events are queued, keeping at most the latest 100
        if(!this.initialized.get()) {
            synchronized(this) {
                // The flag is checked again under the lock, so an event is not queued after
                // another thread has marked the handler initialized.
                if(!this.initialized.get()) {
                    // With 100 events already queued, the 101st removes the one at index 0 before
                    // it is appended, so the size stays at 100.
                    if(this.pendingEvents.size() >= 100) {
                        this.pendingEvents.remove(0);
                    }
                    this.pendingEvents.add(new PendingEvent(eventName, params));
                    return;
                }
            }
        }

        // Once initialized, events skip the queue and go straight to the subclass, unsynchronized.
        this.sendEvent(eventName, params);
    }

    @Override
    public final void init(Application application) {
        // Must be set before the device id lookup below, which reads application through the
        // tracker.
        this.application = application;
        LOG.debug("No delay init, performInit right now");
        if(!this.initialized.get()) {
            q1_2 initTask = new q1_2(this, 7);
            // Any subclass other than FirebaseTracker fails here with ClassCastException.
            final FirebaseTracker tracker = (FirebaseTracker) this;
            final FirebaseAnalytics analytics = tracker.analytics = FirebaseAnalytics.getInstance(tracker.context.getApplicationContext());
            final String deviceId = DeviceIdProvider.getDeviceId(tracker.application);
            // Registers the device id as the Firebase user id
            final p1_2 measurement = analytics.a;
            measurement.f(new w1_2(measurement, deviceId));
            // Runs 1200 ms later on the main thread, while the task below runs right away on the
            // calling thread.
            new Handler(Looper.getMainLooper()).postDelayed(new k_2(tracker, 12), 1200L);
            initTask.run();
        }
    }

    @Override
    public final void release() {

    }

    public static final class PendingEvent {
        public final String eventName;
        public final Map<String, Object> params;

        /**
         * The caller's map object itself is stored, so later changes to it are visible when the
         * queued event is read.
         */
        public PendingEvent(final String eventName, final HashMap params) {
            super();
            this.eventName = eventName;
            this.params = params;
        }
    }
}
