// Stand-in for a library-internal callback holder: DefaultCallback runs the action it was given.
package actions;

public class ActionHost {
    public interface Callback {
    }

    public static class DefaultCallback implements Callback {
        public final Runnable action;

        public DefaultCallback(Runnable action) {
            this.action = action;
        }

        public void invoke() {
            action.run();
        }
    }
}
