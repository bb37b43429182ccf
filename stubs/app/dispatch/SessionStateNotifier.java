// Stand-in for Camera2 internal SynchronizedCaptureSessionBaseImpl: tells its state callback of a
// session's events on the session's executor.
package app.dispatch;

import java.util.concurrent.Executor;

public class SessionStateNotifier {
    /** Told of a session event. */
    public interface Callback {
        void onSessionEvent(SessionHandle session);
    }

    public final Callback stateCallback;
    public final Executor executor;

    public SessionStateNotifier(Callback stateCallback, Executor executor) {
        this.stateCallback = stateCallback;
        this.executor = executor;
    }

    public void notifyEvent(SessionHandle session) {
        executor.execute(new RunnableDispatcher(0, this, session));
    }
}
