// Stand-in for CameraX internal DeferrableSurface: a camera output surface that can be closed once.
package camera;

public class OutputSurface {
    private boolean closed;

    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
