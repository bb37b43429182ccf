package app.metrics;

import java.io.IOException;

import qd.c_2;
import qd.d_2;
import qd.e_2;
import app.metrics.q_2;

/**
 * Encodes a q_2 as four named fields. The key strings appear in the output, so changing them
 * changes the encoded format.
 */
public final class ProcessInfoEncoder implements d_2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final c_2 processNameKey = c_2.c("processName");
    public static final c_2 pidKey = c_2.c("pid");
    public static final c_2 importanceKey = c_2.c("importance");
    public static final c_2 defaultProcessKey = c_2.c("defaultProcess");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        q_2 processInfo = (q_2) obj;
        e_2 objectEncoderContext = (e_2) obj2;
        objectEncoderContext.b(processNameKey, processInfo.a);
        // pid and importance both go through d, and defaultProcess through a. Each field's type
        // must match its context method.
        objectEncoderContext.d(pidKey, processInfo.b);
        objectEncoderContext.d(importanceKey, processInfo.c);
        objectEncoderContext.a(defaultProcessKey, processInfo.d);
    }
}
