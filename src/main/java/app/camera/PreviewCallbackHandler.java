package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to {@link #previewHandler} as message {@link #previewMessage}
 * (arg1 = frame width, arg2 = frame height, obj = the NV21 bytes), then forgets the handler,
 * so each further frame has to be asked for again.
 */
public final class PreviewCallbackHandler implements Camera.PreviewCallback {
    private final CameraController controller;
    public Handler previewHandler;
    public int previewMessage;

    public PreviewCallbackHandler(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = controller.cameraResolution;
        Handler handler = previewHandler;
        if (resolution != null && handler != null) {
            handler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
            previewHandler = null;
        }
    }
}
