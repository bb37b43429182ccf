package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.callback.MainFragment;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** The device set-up and main-looper waits that the Robolectric job tests share. */
public final class TestDevice {
    private TestDevice() {
    }

    /**
     * A phone whose player plays any source (MainActivity's BeepManager loads R.raw.beep) and whose camera has a flash
     * (Robolectric's package manager lists no features by default).
     */
    public static void phone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
    }

    /** Adds a back camera (id 0); the camera permission is the test's to grant. */
    public static void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds (about 3 s at most), and asserts that it did. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean reached = false;
        for (int i = 0; i < 300 && !(reached = done.getAsBoolean()); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(reached);
    }

    /** Waits for the app's background threads while the main looper runs: the next activity {@code from} starts, or null. */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Lets the scan fragment's preview surface appear, as the system does once the screen is shown. */
    public static void showPreview(MainFragment scan) {
        SurfaceView preview = scan.requireView().findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Hands the camera's one-shot preview callback an NV21 frame with a QR code of {@code text} in the middle. */
    public static void showToCamera(MainFragment scan, String text) throws Exception {
        Camera camera = scan.cameraManager.camera;
        assertNotNull("camera opened", camera);
        int w = scan.cameraManager.cameraResolution.x;
        int h = scan.cameraManager.cameraResolution.y;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, 0, w * h, (byte) 255);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) {
                    nv21[(y + (h - 200) / 2) * w + x + (w - 200) / 2] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** The first view of {@code type} in the tree under {@code view}, or null. */
    public static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the result screen that a scanned QR code of {@code text} opens from {@code from}, and checks its extras. */
    public static void assertQrResult(Activity from, String text) throws InterruptedException {
        Intent next = awaitStarted(from);
        assertNotNull("result screen started", next);
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), next.getIntExtra("qr_format", -1));
        assertEquals(text, next.getStringExtra("qr_content_value"));
    }
}
