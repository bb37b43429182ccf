// Stand-in for Google datatransport runtime internals: a transport context by backend name, extras and priority.
package m8;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/**
 * Unlike the library's transport context, this class does not override equals or hashCode, so two
 * contexts with equal values are not equal.
 */
public final class s_2 extends j_2 {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public s_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public Priority d() {
        return priority;
    }

    @Override
    public s_2 e(Priority priority) {
        return new s_2(backendName, extras, priority);
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }
}
