/*
 * Serializes a v_2 as three named fields through the Firebase encoders API: a as "eventType", b as
 * "sessionData" and c as "applicationInfo". It holds no state beyond the shared INSTANCE and its
 * static descriptors.
 */
package app.metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.metrics.v_2;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
    public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Wrong argument types fail at these casts with ClassCastException.
        v_2 sessionEvent = (v_2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(eventTypeKey, sessionEvent.a);
        // Object values such as nested session or application data are encoded by whatever encoder
        // the context has registered for their class.
        objectEncoderContext.add(sessionDataKey, sessionEvent.b);
        objectEncoderContext.add(applicationInfoKey, sessionEvent.c);
    }
}
