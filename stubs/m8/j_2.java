// Stand-in for Google datatransport runtime internals: the context events are sent under (TransportContext).
package m8;

import com.google.android.datatransport.Priority;

public abstract class j_2 {
    /** The name of the backend events go to. */
    public abstract String getBackendName();

    /** The priority. */
    public abstract Priority d();

    /** The same context with another priority. */
    public abstract j_2 e(Priority priority);
}
