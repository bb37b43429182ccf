/*
 * Serializes a q_2 as four named fields through the Firebase encoders API: a as "processName", b
 * as "pid", c as "importance" and d as "defaultProcess". Reusable descriptors and a shared
 * INSTANCE mean the class keeps no per-call state.
 */
package app.metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.metrics.q_2;

public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The unchecked casts fail with ClassCastException if this encoder is registered for, or
        // called with, a different type.
        q_2 processInfo = (q_2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The descriptor name, not the Java field name, is what appears in the encoded output.
        objectEncoderContext.add(processNameKey, processInfo.a);
        // pid and importance are added as ints, and defaultProcess as a boolean. Each field's type
        // picks its add overload.
        objectEncoderContext.add(pidKey, processInfo.b);
        objectEncoderContext.add(importanceKey, processInfo.c);
        objectEncoderContext.add(defaultProcessKey, processInfo.d);
    }
}
