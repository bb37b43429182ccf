// Stand-in for a library-internal action handler: told the result of an action.
package actions;

public interface ActionHandler {
    void handle(ActionResult result);
}
