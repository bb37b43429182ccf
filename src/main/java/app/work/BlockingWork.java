package app.work;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.async.AsyncCall;

/**
 * Blocking work run off the main thread that hands its outcome to an emitter. As a Callable it
 * returns that outcome (null when the work emitted nothing).
 */
public interface BlockingWork extends Callable<Object> {
    void execute(AsyncCall.Emitter emitter) throws IOException;

    @Override
    default Object call() throws Exception {
        final Object[] outcome = new Object[1];
        execute(result -> outcome[0] = result);
        return outcome[0];
    }
}
