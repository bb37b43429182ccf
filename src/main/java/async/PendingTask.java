package async;

/** A task whose outcome a background callable settles; Listener receives that outcome. */
public final class PendingTask {

    private PendingTask() {}

    public interface Listener {
    }
}
