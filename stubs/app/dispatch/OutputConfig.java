// Stand-in for CameraX internal CaptureSession: a camera capture session with its state.
package app.dispatch;

public class OutputConfig {
    /** 0 uninitialized, ... 5 opened, ... 8 released. */
    public int state;

    public void release() {
        state = 8;
    }
}
