// Stand-in for CameraX internal Camera2CapturePipeline's result checks: whether a capture result shows
// the 3A state a step waits for.
package app.dispatch;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class CaptureProcessor {
    private CaptureProcessor() {}

    /** Mode 0 waits for focus, 1 for exposure, 2 for both; any other mode is met at once. */
    public static boolean isComplete(int mode, TotalCaptureResult result) {
        Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
        boolean afDone = af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || af == CaptureResult.CONTROL_AF_STATE_INACTIVE;
        boolean aeDone = ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED || ae == CaptureResult.CONTROL_AE_STATE_LOCKED;
        switch (mode) {
            case 0:
                return afDone;
            case 1:
                return aeDone;
            case 2:
                return afDone && aeDone;
            default:
                return true;
        }
    }

    /** One wait for a capture result, and what it maps the result to. */
    public static class CaptureSession {
        public static final int WAITING = 0;
        public static final int COMPLETED = 1;

        public int state = WAITING;
        public final ResultMapper resultMapper;

        public CaptureSession(ResultMapper resultMapper) {
            this.resultMapper = resultMapper;
        }
    }

    public interface ResultMapper {
        ListenableFuture map(TotalCaptureResult result);
    }
}
