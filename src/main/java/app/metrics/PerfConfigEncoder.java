/*
 * Serializes a j_2 as three named fields through the Firebase encoders API: a as "performance", b
 * as "crashlytics" and c as "sessionSamplingRate". One shared INSTANCE and static field
 * descriptors are reused for every encode call.
 */
package app.metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.metrics.j_2;

public final class PerfConfigEncoder implements ObjectEncoder {
    public static final PerfConfigEncoder INSTANCE = new PerfConfigEncoder();
    public static final FieldDescriptor performanceKey = FieldDescriptor.of("performance");
    public static final FieldDescriptor crashlyticsKey = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor samplingRateKey = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so passing any other type throws
        // ClassCastException before anything is written.
        j_2 status = (j_2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The keys come from the static descriptors, so renaming a descriptor string changes the
        // output field name.
        objectEncoderContext.add(performanceKey, status.a);
        objectEncoderContext.add(crashlyticsKey, status.b);
        // The sampling rate is added as a double, so its field must stay a double.
        objectEncoderContext.add(samplingRateKey, status.c);
    }
}
