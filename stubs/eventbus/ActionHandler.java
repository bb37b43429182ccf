// Stand-in for Firebase components internal (EventHandler): told of each event it subscribed to.
package eventbus;

public interface ActionHandler {
    void handle(Object event);
}
