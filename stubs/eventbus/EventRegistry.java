// Stand-in for Firebase components internal: takes a handler that runs on the default executor.
package eventbus;

public interface EventRegistry {
    void dispatch(handlers.Event handler);
}
