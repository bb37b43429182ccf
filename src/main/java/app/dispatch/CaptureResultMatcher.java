/*
 * Inspects each capture result for the request that a pending torch or control change was sent
 * with, and completes the matching future once it is seen. Kind 0 checks torch state through the
 * request's flash mode. Any other kind compares the request tag with the pending completer's hash
 * code. matches() returns false in every case.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import control.CaptureRequestControl;
import androidx.camera.core.impl.TagBundle;

public final class CaptureResultMatcher implements CaptureSessionHolder.CaptureResultListener {
    // Selects which check matches() performs.
    public final int kind;
    public final Object target;

    public CaptureResultMatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean matches(TotalCaptureResult totalCaptureResult) {
        switch (this.kind) {
            case 0:
                CaptureSessionHolder.TorchControl controller = (CaptureSessionHolder.TorchControl) this.target;
                if (controller.torchCompleter != null) {
                    Integer num = (Integer) totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    // FLASH_MODE 2 is FLASH_MODE_TORCH. With targetTorchState true, only a request
                    // with mode 2 completes the future; with false, any other mode or a missing
                    // one does.
                    boolean z = (num != null && num.intValue() == 2) == controller.targetTorchState;
                    if (z) {
                        controller.torchCompleter.set(null);
                        controller.torchCompleter = null;
                    }
                }
                return false;
            default:
                CaptureRequestControl control = (CaptureRequestControl) this.target;
                CallbackToFutureAdapter.Completer<Void> completer = null;
                if (control.pendingCompleter != null) {
                    Object tag = totalCaptureResult.getRequest().getTag();
                    boolean z2 = false;
                    if (tag instanceof TagBundle) {
                        Integer num2 = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
                        if (num2 == null) {
                            z2 = false;
                        } else {
                            // A request matches only if its Camera2CameraControl tag entry equals
                            // pendingCompleter.hashCode(); a stored 123 matches only a completer
                            // whose hash code is 123.
                            z2 = num2.equals(Integer.valueOf(control.pendingCompleter.hashCode()));
                        }
                    }
                    if (z2) {
                        completer = control.pendingCompleter;
                        // The field is cleared before set() runs, so code triggered by the
                        // completion already sees no pending completer.
                        control.pendingCompleter = null;
                    }
                }
                if (completer != null) {
                    completer.set(null);
                }
                return false;
        }
    }
}
