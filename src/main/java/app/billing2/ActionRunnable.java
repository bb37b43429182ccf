/*
 * Runs one of three unrelated actions chosen by an integer type code, using two untyped operands
 * whose real types depend on that code. Type 0 logs a fixed billing result and then reports it to
 * a purchases listener. Type 1 either registers a pending request or hands it to an executor.
 * Every other code clears a conditional user property described by a Bundle through a measurement
 * client. The two-argument constructor fixes the code at 2 and stores the Bundle as primary and
 * the client as secondary, which matches the casts in the default branch.
 */
package app.billing2;

import android.content.Context;
import android.os.Bundle;

import ba.Preconditions;

import com.google.android.gms.internal.ads.s22;
import com.google.android.gms.internal.play_billing.f1_2;

import e9.AdServices;

import i9.PendingRequest;
import i9.RequestRegistry;
import i9.RequestRunnable;

import java.util.concurrent.Executor;

import ya.ConditionalProperty;
import ya.Event;
import ya.EventFactory;
import ya.MeasurementClient;
import ya.UserProperty;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; the casts there assume primary and secondary hold the types that
     * branch expects, so a mismatch throws ClassCastException.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;

    public ActionRunnable(int type, Object primary, Object secondary) {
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
                BillingClientImpl billingClientImpl = (BillingClientImpl) firstValue;
                PurchasesUpdatedListener purchasesUpdatedListener = (PurchasesUpdatedListener) secondValue;
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                // The result is logged before the listener sees it, and the listener then gets
                // that same result object together with the constant list from f1_2.
                billingClientImpl.logResult(24, 9, result);
                com.google.android.gms.internal.play_billing.k0_2 cachedValue = com.google.android.gms.internal.play_billing.n0_2.c;
                purchasesUpdatedListener.onPurchasesUpdated(result, f1_2.g);
                return;
            case 1:
                PendingRequest request = (PendingRequest) firstValue;
                Executor executor = (s22) secondValue;
                AdServices services = AdServices.INSTANCE;
                RequestRegistry registry = services.requestRegistry;
                String token = request.token;
                String key = request.key;
                Context context = request.context;
                // Only a token/key pair that is already registered is executed; an unregistered
                // pair is registered and returns without running on this call.
                if (!registry.isRegistered(context, token, key)) {
                    services.requestRegistry.register(context, request.token, request.key);
                    return;
                } else {
                    executor.execute(new RequestRunnable(request, 0));
                    return;
                }
            default:
                MeasurementClient client = (MeasurementClient) secondValue;
                Bundle bundle = (Bundle) firstValue;
                // Both client checks run before the Bundle is read.
                client.checkThread();
                client.checkInitialized();
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                // The name is validated before the measurement-enabled check, so a bad Bundle is
                // rejected even when measurement is off.
                Preconditions.checkNotEmpty(name);
                if (!client.runtime.isMeasurementEnabled()) {
                    client.logger().debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // Clearing uses an empty origin, a zero timestamp and a null value, so the
                // property carries only its name.
                UserProperty property = new UserProperty(name, "", 0L, null);
                Event expiredEvent;
                try {
                    EventFactory factory = client.eventFactory();
                    bundle.getString("app_id");
                    expiredEvent = factory.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Only the expired event is passed; the timed-out and triggered slots are null,
                // while the active flag is read from the Bundle.
                client.remoteService().setConditionalProperty(new ConditionalProperty(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent));
                return;
        }
    }

    public ActionRunnable(MeasurementClient client, Bundle bundle) {
        this.type = 2;
        this.primary = bundle;
        this.secondary = client;
    }
}
