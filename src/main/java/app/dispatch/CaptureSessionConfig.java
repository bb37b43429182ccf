/*
 * Keeps a fixed copy of a capture session's surfaces and first passes a check to a helper: whether
 * the session's state equals 5, plus a message naming the current state.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.DefaultListener;
import camera.ProcessorSurface;

public final class CaptureSessionConfig
{
    public final List<ProcessorSurface> surfaces;

    public CaptureSessionConfig(OutputConfig session, ArrayList surfaces)
    {
        androidx.datastore.preferences.protobuf.y0_2.h(session.state == 5,
                "CaptureSession state must be OPENED. Current state:".concat(
                        DefaultListener.stateName(session.state)));
        // The list is copied before wrapping, so later changes to the caller's list do not show
        // here.
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
    }

}
