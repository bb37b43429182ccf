package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import app.log.TagLogger;

/**
 * Keeps an auto-focus camera in focus: after each focus run another one is scheduled, until
 * {@link #stop()}. Cameras in a continuous focus mode focus by themselves and are left alone.
 */
public final class FocusHandler implements Camera.AutoFocusCallback {
    private static final TagLogger LOG = new TagLogger("FocusHandler");
    private static final long FOCUS_INTERVAL_MS = 2000L;

    private final Camera camera;
    private final boolean useAutoFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;
    private boolean focusing;
    private final Runnable focusTask = this::focus;

    public FocusHandler(Camera camera) {
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        this.useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
        focus();
    }

    private synchronized void focus() {
        if (!useAutoFocus || stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            // The camera may be closing; the next run tries again.
            LOG.error("Unexpected exception while focusing", e);
            handler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
        if (!stopped) {
            handler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusTask);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                LOG.error("Unexpected exception while cancelling focusing", e);
            }
        }
    }
}
