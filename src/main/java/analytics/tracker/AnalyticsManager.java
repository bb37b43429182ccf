/*
 * Gates analytics events before they reach trackers. sendEvent drops an event unless an
 * Application has been set, then applies the optional whitelist and blacklist. It hands each
 * remaining event to every entry in listeners and, when debug is on, logs the event with its
 * parameters. getInstance provides one shared instance. A null whitelist or blacklist turns that
 * filter off.
 */
package analytics.tracker;

import analytics.AnalyticsTracker;

import app.log.TagLogger;
import app.ui.LogHelper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsManager {

    public static final TagLogger LOG = new TagLogger(TagLogger.decodeString(""));

    @SuppressLint("StaticFieldLeak")
    public static volatile AnalyticsManager instance = null;

    public final CopyOnWriteArrayList trackers = new CopyOnWriteArrayList();
    /**
     * CopyOnWriteArrayList lets sendEvent iterate over a snapshot while other threads add or
     * remove entries, without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();

    public Application application;
    public boolean debug = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Set<String> whitelist;
    public Set<String> blacklist;
    public final Lock lock = new Lock();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public final void sendEvent(final String eventId, final HashMap parameters) {
        Application application = this.application;
        TagLogger log = LOG;
        boolean applicationNull = false;
        if (application == null) {
            log.error("Set application first", null);
            applicationNull = true;
        }
        if (applicationNull) {
            return;
        }
        // The whitelist is checked first. An event that is in both sets passes the whitelist and
        // is then dropped by the blacklist.
        if (whitelist != null) {
            if (!whitelist.contains(eventId)) {
                LogHelper.logConcat("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: ", eventId, log);
                return;
            }
        }
        Set<String> set = this.blacklist;
        if (set != null && set.contains(eventId)) {
            LogHelper.logConcat("EventBlacklist is enabled. Event is in black list. Don't track. Event: ", eventId, log);
            return;
        }
        // Each listener is cast to AnalyticsTracker, so an entry of another type throws
        // ClassCastException and the listeners after it get nothing.
        Iterator listeners = this.listeners.iterator();
        while (listeners.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker) listeners.next();
            tracker.logEvent(eventId, parameters);
        }
        if (debug) {
            StringBuilder builder = new StringBuilder("sendEvent, eventId: ").append(eventId).append(", parameters: ");
            String parametersText;
            if (parameters == null) {
                parametersText = "null";
            } else {
                StringBuilder paramsBuilder = new StringBuilder();
                // With more than one entry, a leading newline puts each pair on its own line:
                // {a=1} gives "a => 1\n", {a=1, b=2} gives "\na => 1\nb => 2\n" in HashMap order.
                if (parameters.size() > 1) {
                    paramsBuilder.append("\n");
                }
                Iterator entries = parameters.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    paramsBuilder.append((String) entry.getKey());
                    paramsBuilder.append(" => ");
                    paramsBuilder.append(entry.getValue());
                    paramsBuilder.append("\n");
                }
                parametersText = paramsBuilder.toString();
            }
            LogHelper.logAppended(builder, parametersText, log);
        }
    }

    public final class Lock {
        public final AnalyticsManager owner = AnalyticsManager.this;
    }
}
