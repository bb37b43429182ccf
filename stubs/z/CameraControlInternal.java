// Stand-in for CameraX internal: the control of a bound camera; the empty instance, used with no camera, finishes every request at once.
package z;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public interface CameraControlInternal {
    CameraControlInternal DEFAULT_EMPTY_INSTANCE = (captureMode, flashType, requests) ->
            androidx.camera.core.impl.utils.futures.Futures.immediateFuture(new ArrayList<>());

    ListenableFuture<List<Void>> submitStillCaptureRequests(int captureMode, int flashType, List<CaptureConfig> requests);
}
