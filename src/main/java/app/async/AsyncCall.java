package app.async;

/** A unit of blocking work run off the main thread; it hands its outcome to an Emitter. */
public final class AsyncCall {

    private AsyncCall() {}

    /** Receives the work's result; null means no result. */
    public interface Emitter {
        void onResult(Object result);
    }
}
