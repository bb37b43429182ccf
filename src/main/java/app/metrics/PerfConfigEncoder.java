package app.metrics;

import java.io.IOException;

import qd.c_2;
import qd.d_2;
import qd.e_2;
import app.metrics.j_2;

/**
 * Encodes a j_2 under three fixed key names. The key strings are the field names in the encoded
 * output, so renaming one changes the output format.
 */
public final class PerfConfigEncoder implements d_2 {
    public static final PerfConfigEncoder INSTANCE = new PerfConfigEncoder();
    public static final c_2 performanceKey = c_2.c("performance");
    public static final c_2 crashlyticsKey = c_2.c("crashlytics");
    public static final c_2 samplingRateKey = c_2.c("sessionSamplingRate");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        j_2 status = (j_2) obj;
        e_2 objectEncoderContext = (e_2) obj2;
        objectEncoderContext.b(performanceKey, status.a);
        objectEncoderContext.b(crashlyticsKey, status.b);
        // The sampling rate goes through c, not b, so its field must stay the type that c accepts.
        objectEncoderContext.c(samplingRateKey, status.c);
    }
}
