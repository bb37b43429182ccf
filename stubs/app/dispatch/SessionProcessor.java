// Stand-in for CameraX internal ProcessingCaptureSession: a capture session whose frames go through a
// session processor; keeps its surfaces, state and pending work.
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import camera.OutputSurface;
import core.ProcessorConfigHolder;

public class SessionProcessor {
    /** Surfaces held by all processing sessions. */
    public static final List<OutputSurface> activeSurfaces = new ArrayList<>();

    /** This session's output surfaces. */
    public final List<OutputSurface> surfaces = new ArrayList<>();
    public OutputConfig outputConfig;
    public OutputConfig captureSession;
    public SurfaceSet outputSurfaces = new SurfaceSet();
    /** 0 uninitialized, 1 session initialized, 2 on-capture-session-started, 3 closed. */
    public int state;
    public ProcessorConfigHolder pendingHolder;
    public Object pendingConfig;

    /** Applies the config to the session processor; there is none here. */
    public void applyConfigHolder(ProcessorConfigHolder holder) {
        pendingHolder = null;
    }

    public void startProcessing(List configs) {
    }

    /** The surfaces of a session config. */
    public static final class SurfaceSet {
        private final List<OutputSurface> surfaces = new ArrayList<>();

        public List<OutputSurface> getSurfaces() {
            return surfaces;
        }
    }
}
