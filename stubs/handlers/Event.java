// Stand-in for Firebase components internal: an event handler as the merged dispatcher names it.
package handlers;

public interface Event extends eventbus.ActionHandler {
}
