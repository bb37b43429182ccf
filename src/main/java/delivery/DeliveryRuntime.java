/*
 * Thin singleton over the datatransport TransportRuntime: initialize must run with a context
 * before newFactory, because the runtime's getInstance needs that initialization; newFactory then
 * builds a DeliveryFactory for one destination.
 */
package delivery;

import android.content.Context;

import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;

/** The transport runtime events are delivered through. */
public final class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();

    private DeliveryRuntime() {
    }

    public static void initialize(Context context) {
        // Sets up the library's process-wide runtime; INSTANCE here holds no state of its own.
        TransportRuntime.initialize(context);
    }

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }

    public DeliveryFactory newFactory(Destination destination) {
        return new DeliveryFactory(TransportRuntime.getInstance().newFactory(destination));
    }
}
