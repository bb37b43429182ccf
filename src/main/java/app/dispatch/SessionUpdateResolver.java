/*
 * Registers a SessionUpdateMatcher for updateId on the session. The future therefore completes
 * when a matching result arrives. The returned label, for example "waitForSessionUpdateId:7",
 * describes the future.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SessionUpdateResolver implements CallbackToFutureAdapter.Resolver {
    public final CaptureSessionHolder session;
    public final long updateId;

    public SessionUpdateResolver(CaptureSessionHolder session, long updateId) {
        this.session = session;
        this.updateId = updateId;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.session.addResultListener(new SessionUpdateMatcher(this.updateId, completer));
        return "waitForSessionUpdateId:" + this.updateId;
    }
}
