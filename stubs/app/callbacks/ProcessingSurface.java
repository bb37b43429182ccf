// Stand-in for CameraX internal: a processing surface; outputTarget receives the surface that frames are written to.
package app.callbacks;

import android.view.Surface;

public class ProcessingSurface {
    /** Holds the output surfaces by slot. */
    public static class OutputTarget {
        public final Surface[] surfaces = new Surface[2];

        public void setSurface(int slot, Surface surface) {
            surfaces[slot] = surface;
        }
    }

    public final Object lock = new Object();
    public final OutputTarget outputTarget = new OutputTarget();
}
