/*
 * Adapts untyped owner and payload fields to six callback interfaces, each method casting them for
 * its own role; kind only matters in a(). then() handles one attempt of a real-time Remote Config
 * connection: it marks the attempt in progress and processes a 200 response. On every exit it
 * passes the connection to d_2.b and clears the flag, then either calls h() or reports a
 * ConfigServerException through g().
 */
package app.callbacks;

import android.util.Log;

import app.ui.LogHelper;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.android.billingclient.api.BillingResult;
import com.applovin.impl.hc_2;
import com.applovin.impl.n5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.BillingManager;
import app.log.TagLogger;
import s8.EventUploader;
import te.ConfigServerException;
import config.ConfigLoader;
import app.billing2.AcknowledgeCallback;
import app.adtype.AdType;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TaskCallbacks
        implements
        CallbackToFutureAdapter.Resolver,
        AdsPendingCallbacks.Listener,
        hc_2.a_2,
        ConfigLoader.ConfigLoadListener,
        Continuation,
        AcknowledgeCallback {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskCallbacks(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void a(Object result) {
        // kind 2 passes an Exception payload to r0_2.R; every other kind passes an n5_2 payload to
        // r0_2.Y.
        switch (kind) {
            case 2:
                com.applovin.impl.r0_2.R((com.applovin.impl.s0_2.a_2) owner, (Exception) payload,
                        (com.applovin.impl.s0_2) result);
                return;
            default:
                com.applovin.impl.r0_2.Y((com.applovin.impl.s0_2.a_2) owner, (n5_2) payload,
                        (com.applovin.impl.s0_2) result);
                return;
        }
    }

    @Override
    public final void onAcknowledge(BillingResult billingResult) {
        String token = (String) payload;
        TagLogger logger = BillingManager.logger;

        // A code a of 0 is logged as success, anything else as a failure with the code; the
        // boolean summary below is logged either way.
        if (billingResult.a == 0) LogHelper.log("AcknowledgePurchase success, token:", token, logger);
        else logger.error("AcknowledgePurchase failed: " + billingResult.a + ", token: " + token, null);

        boolean success = billingResult.a == 0;
        logger.error("Acknowledge purchase: " + token + " result: " + success, null);
    }

    @Override
    public final void notifyListener(AdsManager.AdsDefaultListener listener) {
        // Ignores kind: every instance reports an app-open click, payload first and owner second.
        listener.onAdClicked(AdType.AppOpen, (String) payload, (String) owner);
    }

    @Override
    public final Object runAction() {
        return ((EventUploader) owner).store.query((m8.j_2) payload);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) owner).set(completer);
        // Debug tag for the future, e.g. payload "sync" gives "sync-status".
        return (String) payload + "-status";
    }

    @Override
    public final Object then(Task result) throws Exception {
        com.google.firebase.remoteconfig.internal.d_2 factory = (com.google.firebase.remoteconfig.internal.d_2) owner;
        Task connectionTask = (Task) payload;

        HttpURLConnection connection = null;
        Integer httpStatusCode = null;
        try {
            if (connectionTask.isSuccessful()) {
                // Marks a connection attempt in progress under the factory's lock; the finally
                // block clears it whatever happens.
                synchronized (factory) {
                    factory.b = true;
                }

                connection = (HttpURLConnection) connectionTask.getResult();
                httpStatusCode = connection.getResponseCode();
                if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                    // On HTTP 200 the factory's c is set to 8, o.d(0, c_2.f) is called and
                    // j(connection).c() is run.
                    int retryTime = 8;
                    synchronized (factory) {
                        factory.c = retryTime;
                    }
                    factory.o.d(
                            0,
                            com.google.firebase.remoteconfig.internal.c_2.f);

                    factory.j(connection).c();
                }

            } else {
                // A failed task becomes an IOException, which the catch below only logs;
                // httpStatusCode stays null, so the finally block takes the retry path.
                throw new IOException(connectionTask.getException());
            }
        } catch (IOException exception) {
            Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the"
                            + " connection...",
                    exception);
        } finally {
            // Runs on every exit, including success; connection may still be null here when the
            // task failed.
            com.google.firebase.remoteconfig.internal.d_2.b(connection);
            synchronized (factory) {
                factory.b = false;
            }
            boolean shouldRetry = false;
            // Trace: a failed task leaves the code null, so shouldRetry is true, k records the
            // current time and h() runs; a 200 for which d_2.d is false skips k but still calls
            // h().
            if (httpStatusCode == null || com.google.firebase.remoteconfig.internal.d_2.d(httpStatusCode)) {
                shouldRetry = true;
            }

            if (shouldRetry) {
                factory.n.getClass();
                factory.k(new Date(System.currentTimeMillis()));
            }

            if (shouldRetry || httpStatusCode == HttpURLConnection.HTTP_OK) {
                factory.h();

            } else {
                // Only reached with a non-null code that is neither 200 nor accepted by d_2.d; for
                // 403 the message is replaced by what d_2.f reads from the error stream.
                String errorMessage =
                        String.format(
                                "Unable to connect to the server. Try again in a few minutes. HTTP"
                                        + " status code: %d",
                                httpStatusCode);
                if (httpStatusCode == 403) {
                    errorMessage = com.google.firebase.remoteconfig.internal.d_2.f(connection.getErrorStream());
                }
                factory.g(new ConfigServerException(httpStatusCode, errorMessage, 0));
            }
        }
        // The continuation always yields a completed task with a null result; errors go to the
        // factory, not into the returned task.
        return Tasks.forResult(null);
    }

    /**
     * kind 6 with the purchase token as payload, which onAcknowledge logs.
     */
    public TaskCallbacks(BillingManager.BillingCallback listener, String token) {
        kind = 6;
        payload = token;
        owner = listener;
    }
}
