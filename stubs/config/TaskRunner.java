// Stand-in for a library-internal task runner: runs tasks and hands their exceptions to its error handler.
package config;

public class TaskRunner {
    /** Told of a task's outcome. */
    public interface Listener {
    }

    /** Forwards a task's failure to the runner that owns it. */
    public static class Forwarder implements Listener {
        public final TaskRunner this$0;

        public Forwarder(TaskRunner owner) {
            this.this$0 = owner;
        }
    }

    /** The error handler: there is none to tell here. */
    public void reportError(Exception error) {
    }
}
