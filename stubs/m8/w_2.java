// Stand-in for Google datatransport runtime internals: the runtime (TransportRuntime). No backend is registered here, so the uploader has nowhere to send and keeps nothing.
package m8;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();

    /** The uploader. */
    public final Uploader d = new Uploader();

    private w_2() {
    }

    public static w_2 a() {
        return INSTANCE;
    }

    /** Sends the stored events of a context to its backend. */
    public static final class Uploader {
        /** With no backend registered for the context, there is nothing to upload. */
        public void a(j_2 context, int attemptNumber) {
        }
    }
}
