/*
 * Serves two roles chosen by use. As a callback dispatcher, it reports an interstitial close or
 * click to one listener. As a task continuation, it records the outcome of a remote-config fetch
 * in the fetch handler's metadata preferences. In the continuation role, first holds the fetch
 * handler and second the Date to record on success.
 */
package app.ads;

import app.adtype.AdType;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;

public final class RemoteConfigFetchContinuation implements AdsPendingCallbacks.CallbackDispatcher, Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public RemoteConfigFetchContinuation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void notifyListener(AdsManager.AdsDefaultListener adsDefaultListener) {
        AdType adType = AdType.Interstitial;
        switch (this.kind) {
            // Kind 0 reports a close. Every other kind reports a click, with first as the unit id
            // and second as the placement.
            case 0:
                adsDefaultListener.onAdClosed(adType, (String) this.first, (String) this.second);
                return;
            default:
                adsDefaultListener.onAdClicked(adType, (String) this.first, (String) this.second);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.first;
        Date date = (Date) this.second;
        int[] array = com.google.firebase.remoteconfig.internal.b_2.j;
        fetchHandler.getClass();
        // Success stores status -1 with the time taken from second. A throttled failure stores 2 and
        // any other failure stores 1. A failed task with no exception writes nothing. The task is
        // returned unchanged.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadataClient = fetchHandler.g;
            // Each write happens under the metadata client's lock object, so the status and the
            // time are changed together. apply() updates memory at once and writes to disk in the
            // background.
            synchronized (metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof te.FetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.c_2 throttledClient = fetchHandler.g;
                    synchronized (throttledClient.b) {
                        throttledClient.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.c_2 failedClient = fetchHandler.g;
                    synchronized (failedClient.b) {
                        failedClient.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
