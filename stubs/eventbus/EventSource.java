// Stand-in for Firebase components internal (Subscriber): takes a handler together with the executor it runs on.
package eventbus;

import java.util.concurrent.Executor;

public interface EventSource {
    void addListener(Executor executor, ActionHandler handler);
}
