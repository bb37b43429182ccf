// Stand-in for a library-internal LiveData relay: each observed value goes to its sink.
package app.dispatch;

public final class ResultDispatcher {
    private ResultDispatcher() {}

    public interface ResultSink {
        void accept(Object value);
    }
}
