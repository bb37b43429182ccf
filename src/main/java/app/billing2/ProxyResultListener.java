/*
 * Single-field adapter implementing three interfaces, each of which casts the owner to a different
 * type. As an activity result callback it sends the billing response code and intent extras of a
 * finished dialog to the owning proxy activity's receiver, then closes the activity. As an fd0 it
 * notifies a listener held by the owner, and as a Provider it returns the SessionManager
 * singleton.
 */
package app.billing2;

import android.content.Intent;

import androidx.datastore.preferences.protobuf.k1_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.gc0;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.firebase.perf.session.SessionManager;

public final class ProxyResultListener implements androidx.activity.result.ActivityResultCallback, fd0, javax.inject.Provider {
    public final Object owner;

    public ProxyResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) owner;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        activity.getClass();
        Intent intent = result.getData();
        // The billing response code is parsed from the result intent, separately from the
        // activity's own result code checked below.
        int responseCode =
                o2_2.c(intent, "ProxyBillingActivityV2")
                        .a;
        if (activity.f != null) {
            activity.f.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.getResultCode();
        // A warning is logged unless the activity result was RESULT_OK (-1) and the billing code
        // was 0; the activity finishes in either case.
        if (resultCode != -1 || responseCode != 0) {
            String format = String.format(
                    "External offer dialog finished with resultCode: %s and billing's responseCode: %s", resultCode, responseCode);
            o2_2.f("ProxyBillingActivityV2", format);
        }
        activity.finish();
    }

    @Override
    public final void d(String text, int value, String extra, boolean flag) {
        h9.q_2 object = (h9.q_2) owner;
        gc0 listener = object.f;
        if (listener != null) {
            listener.j();
        }
    }

    @Override
    public final Object get() {
        ((ie.a_2) owner).getClass();
        SessionManager sessionManager = SessionManager.getInstance();
        k1_2.d(sessionManager);
        return sessionManager;
    }
}
