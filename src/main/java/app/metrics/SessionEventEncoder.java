package app.metrics;

import java.io.IOException;

import qd.c_2;
import qd.d_2;
import qd.e_2;
import app.metrics.v_2;

/**
 * Encodes a v_2 as three named fields, written in this order. The key strings form the encoded
 * field names.
 */
public final class SessionEventEncoder implements d_2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final c_2 eventTypeKey = c_2.c("eventType");
    public static final c_2 sessionDataKey = c_2.c("sessionData");
    public static final c_2 applicationInfoKey = c_2.c("applicationInfo");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        v_2 sessionEvent = (v_2) obj;
        e_2 objectEncoderContext = (e_2) obj2;
        objectEncoderContext.b(eventTypeKey, sessionEvent.a);
        objectEncoderContext.b(sessionDataKey, sessionEvent.b);
        objectEncoderContext.b(applicationInfoKey, sessionEvent.c);
    }
}
