/*
 * Sends events through a delivery runtime. The constructor sets the runtime up for the given
 * context, then wraps one delivery factory in a default provider and, if the backend lists a json
 * encoding, in a json provider as well. send turns the payload into a byte EventRecord and routes
 * it by the event's variant.
 */
package codec2;

import android.content.Context;
import app.inject.MemoizedProvider;
import delivery.DeliveryFactory;
import delivery.DeliveryRuntime;
import destination.BackendDestination;
import event.EventName;
import event.EventRecord;
import event.EventSink;
import com.google.android.datatransport.Priority;

public final class EventSender implements EventTransport {
    public final Event event;
    public final MemoizedProvider<EventSink> defaultFactory;
    /**
     * Stays null when SUPPORTED_ENCODINGS lacks the json name; send checks for null before using
     * it.
     */
    public MemoizedProvider<EventSink> jsonFactory;

    public EventSender(Context ctx, Event event) {
        this.event = event;
        BackendDestination priority = BackendDestination.INSTANCE;
        // The runtime is initialised with ctx before getInstance on the next line asks it for a
        // factory.
        DeliveryRuntime.initialize(ctx);
        DeliveryFactory defaultTransform =
                DeliveryRuntime.getInstance().newFactory(priority);
        if (BackendDestination.SUPPORTED_ENCODINGS.contains(new EventName("json"))) {
            this.jsonFactory = new MemoizedProvider<>(new JsonEventFactory(defaultTransform));
        }
        this.defaultFactory =
                new MemoizedProvider<>(new DefaultEventFactory(defaultTransform));
    }

    /**
     * Priority comes from priorityFlag: any nonzero value, such as 3, gives DEFAULT, and 0 gives
     * VERY_LOW. Both branches take their bytes from toBytes with the event's variant. The payload
     * must be a ByteEventPayload, or the cast throws.
     */
    public static EventRecord<byte[]> toEventPayload(Event event, EventPayload payload){
        Priority priority;
        int variant = event.getVariant();
        ByteEventPayload encoder = (ByteEventPayload) payload;
        if (encoder.priorityFlag != 0) {
            priority = Priority.DEFAULT;
            byte[] encodedPayload = encoder.toBytes(variant);
            return new EventRecord<>(encodedPayload, priority, null);
        }
        priority = Priority.VERY_LOW;
        byte[] encodedPayload = encoder.toBytes(variant);
        return new EventRecord<>(encodedPayload, priority, null);
    }

    @Override
    public void send(EventPayload payload) {
        Event event1 = event;
        // Variant 0 only goes out when the JSON factory exists.
        if (event1.getVariant() == 0) {
            if (this.jsonFactory != null) {
                this.jsonFactory.get().send(toEventPayload(event1, payload));
                return;
            }
            return;
        }
        // Any nonzero variant, negative ones included, goes to defaultFactory.
        this.defaultFactory.get().send(toEventPayload(event1, payload));
    }
}
