/*
 * Sends events and user properties to Firebase Analytics through the instance that
 * AnalyticsHandler.init stores in analytics. Event parameters are copied from a map into a Bundle,
 * keeping only primitive wrapper and String values. Event and property names have hyphens changed
 * to underscores and are cut to fixed lengths. Every send reads analytics, so init must run before
 * any event reaches sendEvent.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

public final class FirebaseTracker extends AnalyticsHandler {
    public static final int INITIAL_FLAGS = 0;
    public final Context context;
    public FirebaseAnalytics analytics;

    public FirebaseTracker(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void trackPurchase(final PurchaseInfo info) {
        // Calls sendEvent directly, so purchases are never queued, even before initialization.
        this.sendEvent("th_in_app_purchase", new PurchaseParams(info));
    }

    @Override
    public final void sendEvent(final String event, final Map<String, Object> Params) {
        // A null map yields a null Bundle, so the event is sent without parameters.
        Bundle params = null;
        if(Params != null) {
            params = new Bundle();
            for(Map.Entry<String, Object> entry : Params.entrySet()) {
                final Object value = entry.getValue();
                // Entries of any other type, including null values and nested maps, are skipped
                // without notice.
                if(value instanceof Integer) {
                    params.putInt(entry.getKey(), (Integer) value);
                }
                else if(value instanceof Boolean) {
                    params.putBoolean(entry.getKey(), (Boolean) value);
                }
                else if(value instanceof Float) {
                    params.putFloat(entry.getKey(), (Float) value);
                }
                else if(value instanceof Double) {
                    params.putDouble(entry.getKey(), (Double) value);
                }
                else if(value instanceof Long) {
                    params.putLong(entry.getKey(), (Long) value);
                }
                else if(value instanceof String) {
                    params.putString(entry.getKey(), (String) value);
                }
            }
        }

        // Event names use underscores and are cut to 40 characters
        String name = event;
        // For example, "add-to-cart" becomes "add_to_cart", and a 45-character name keeps only its
        // first 40 characters.
        if(name != null && name.contains("-")) {
            name = name.replace("-", "_");
        }
        if(name != null && name.length() > 40) {
            name = name.substring(0, 40);
        }
        // analytics is null until init has run, so a call made earlier throws
        // NullPointerException.
        final p1_2 measurement = this.analytics.a;
        measurement.f(new o2_2(measurement, null, name, params, false));
    }

    @Override
    public final void setUserProperties(final ArrayList list) {
        if(list != null && !list.isEmpty()) {
            for(int i = 0; i < list.size(); i++) {
                // Each element must be a Pair of two Strings, otherwise the casts throw
                // ClassCastException.
                final Pair pair = (Pair) list.get(i);
                String name = (String) pair.first;
                String value = (String) pair.second;
                // A null value is sent as an empty string, while a null name skips the pair
                // entirely.
                if(value == null) {
                    value = "";
                }
                if(name != null) {
                    // Property names use underscores and are cut to 24 characters, values to 36
                    if(name.contains("-")) {
                        name = name.replace("-", "_");
                    }
                    // For example, a 30-character name keeps 24 characters, and a 50-character
                    // value keeps 36.
                    if(name.length() > 24) {
                        name = name.substring(0, 24);
                    }
                    if(value.length() > 36) {
                        value = value.substring(0, 36);
                    }
                    final p1_2 measurement = this.analytics.a;
                    measurement.f(new p2_2(measurement, null, name, value, false));
                }
            }
        }
    }
}
