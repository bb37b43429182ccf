// Stand-in for a Camera2 internal step run once a closing session and its surface are released.
package app.dispatch;

public class CloseCallback implements Runnable {
    private final Runnable step;

    public CloseCallback(Runnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        if (step != null) {
            step.run();
        }
    }
}
