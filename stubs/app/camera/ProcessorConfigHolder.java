// Stand-in for Camera2 internal: holds the step that re-applies a camera's config (a runnable run on the camera thread).
package app.camera;

public final class ProcessorConfigHolder {
    private ProcessorConfigHolder() {
    }

    public interface Runnable {
        void execute();
    }
}
