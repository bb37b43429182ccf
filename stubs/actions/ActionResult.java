// Stand-in for a library-internal action result: the outcome handed to each registered handler.
package actions;

public final class ActionResult {
    public final int code;
    public final Object data;

    public ActionResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
