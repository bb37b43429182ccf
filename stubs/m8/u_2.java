// Stand-in for Google datatransport runtime internals: a transport bound to one context (TransportImpl).
// No backend is registered here, so what it is given is not sent.
package m8;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

public final class u_2<T> implements Transport<T> {
    /** The context the transport sends under. */
    public final j_2 a;

    public u_2(j_2 context) {
        this.a = context;
    }

    @Override
    public void send(Event<T> event) {
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        callback.onSchedule(new IllegalStateException("No backend is registered for this transport"));
    }
}
