/*
 * Provider that returns a new EventSink on each get call, wrapping the transport the
 * DeliveryFactory gives for one log source and encoding.
 */
package codec2;

import com.google.android.datatransport.Encoding;

import delivery.DeliveryFactory;
import event.EventSink;
import providers.Provider;

/** Makes the event sink that sends events encoded as "json". */
public final class JsonEventFactory implements Provider<EventSink> {
    /**
     * Log source passed to getTransport for every sink made here.
     */
    public static final String LOG_SOURCE = "FIREBASE_ML_SDK";

    public final DeliveryFactory factory;

    public JsonEventFactory(DeliveryFactory factory) {
        this.factory = factory;
    }

    @Override
    public EventSink get() {
        return new EventSink(this.factory.getTransport(LOG_SOURCE, Encoding.of("json")));
    }
}
