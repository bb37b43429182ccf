package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

import app.log.TagLogger;
import app.zxing.ZxingConfig;

/**
 * The scan screen's camera (the old android.hardware.Camera API, back camera, portrait): opens it
 * on a surface, runs the preview with auto-focus, switches the torch, and cuts the viewfinder's
 * part out of a preview frame for decoding. Frames reach the decoder through
 * {@link #previewCallback}.
 */
public class CameraController {
    private static final TagLogger LOG = new TagLogger("CameraController");
    /** Torch state messages for the capture handler: 8 = on, 9 = off. */
    public static final int MSG_FLASH_ON = 8;
    public static final int MSG_FLASH_OFF = 9;
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    public final Context context;
    public final ZxingConfig config;
    public Camera camera;
    public FocusHandler autoFocusManager;
    public boolean previewing;
    public final PreviewCallbackHandler previewCallback;
    /** The viewfinder, in screen coordinates. */
    public Rect framingRect;
    /** The viewfinder, in the coordinates of a frame turned upright (see DecodeHandler). */
    public Rect framingRectInPreview;
    /** Size of the camera's preview frames, as the camera delivers them (landscape). */
    public Point cameraResolution;

    public CameraController(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
        this.previewCallback = new PreviewCallbackHandler(this);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the camera, if it is not open yet, and shows its preview on {@code holder}. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = openBackCamera();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
            // A newly opened camera has no preview running yet.
            previewing = false;
        }
        theCamera.setPreviewDisplay(holder);
        configure(theCamera);
    }

    private static Camera openBackCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            LOG.error("No cameras", null);
            return null;
        }
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        return Camera.open(index);
    }

    private void configure(Camera theCamera) {
        Camera.Parameters parameters = theCamera.getParameters();
        Point screen = getScreenResolution();
        Camera.Size best = choosePreviewSize(parameters.getSupportedPreviewSizes(), screen);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (config != null && config.inverted) {
            List<String> effects = parameters.getSupportedColorEffects();
            if (effects != null && effects.contains(Camera.Parameters.EFFECT_NEGATIVE)) {
                parameters.setColorEffect(Camera.Parameters.EFFECT_NEGATIVE);
            }
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            LOG.error("Camera rejected parameters", e);
        }
        // The screen is portrait, the sensor landscape.
        theCamera.setDisplayOrientation(90);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        }
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * The supported size whose shape is closest to the screen's (turned to landscape), the larger
     * one on a tie, up to {@link #MAX_PREVIEW_PIXELS}.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes, Point screen) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double screenRatio = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels > MAX_PREVIEW_PIXELS || size.height == 0) {
                continue;
            }
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && pixels > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    public Point getScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            autoFocusManager = new FocusHandler(theCamera);
        }
    }

    public synchronized boolean isFlashOn() {
        if (camera == null) {
            return false;
        }
        try {
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Switches the torch on or off and tells {@code handler} the new state (8 on, 9 off). */
    public synchronized void toggleFlashLight(Handler handler) {
        if (camera == null) {
            return;
        }
        boolean turnOn = !isFlashOn();
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(turnOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LOG.error("Could not switch the torch", e);
            return;
        }
        if (handler != null) {
            Message.obtain(handler, turnOn ? MSG_FLASH_ON : MSG_FLASH_OFF).sendToTarget();
        }
    }

    /** The viewfinder square on the screen: 5/8 of the screen's width, centred. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** The viewfinder in an upright frame (width = preview height, height = preview width). */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Point resolution = cameraResolution;
            if (resolution == null) {
                return null;
            }
            Rect rect = new Rect(getFramingRect());
            Point screen = getScreenResolution();
            rect.left = rect.left * resolution.y / screen.x;
            rect.right = rect.right * resolution.y / screen.x;
            rect.top = rect.top * resolution.x / screen.y;
            rect.bottom = rect.bottom * resolution.x / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The viewfinder's part of an upright frame of {@code width} x {@code height}; the whole frame
     * when the viewfinder is not known (no preview has run).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(int width, int height, byte[] data) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int right = Math.max(left + 1, Math.min(rect.right, width));
        int bottom = Math.max(top + 1, Math.min(rect.bottom, height));
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }
}
