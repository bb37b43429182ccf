/*
 * Runs the Home tab's four entry points under Robolectric with native graphics, so real bitmaps
 * can be encoded and decoded. setUp prepares a phone with a back camera with flash and camera
 * permission, then startHome builds MainActivity, finds the Home fragment under tag f0 and brings
 * up its preview. Scans are checked twice: TestDevice.assertQrResult looks at the result screen,
 * and historyFormat polls scan_history for the saved row. Tests that restart the activity call
 * startHome again, which replaces controller, activity and home.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.share.GenerateQrCodeTask;
import database.AppDbHelper;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/** Jobs 1-4 on the Home tab of MainActivity: camera scan, flashlight, picture from the gallery, typed barcode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startHome to the current run's MainActivity; tests that recreate the activity read
     * them afresh.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment home;

    /** A device with a back camera with flash, camera permission granted, past the one-time Pro page. */
    @Before
    public void setUp() {
        TestDevice.phone();
        TestDevice.backCamera();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Without this flag the one-time Pro page would come up at launch instead of the Home tab.
        app.getSharedPreferences("main", 0).edit().putBoolean("shown_pro_promotion_page", true).commit();
        startHome(null);
    }

    /** Starts MainActivity with {@code launch} and lets the Home tab's preview surface appear. */
    private void startHome(Intent launch) {
        // setup takes the activity through create, start and resume; idle then runs the work they
        // posted before the fragment is looked up.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle();
        home = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        TestDevice.showPreview(home);
    }

    /**
     * Returns the saved format of the history row with this content, polling up to 40 times 50 ms
     * apart, about 2 s, since the row may be written after the result shows; -1 means it never
     * appeared.
     */
    private int historyFormat(String content) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            try (Cursor c = AppDbHelper.getInstance(app).getReadableDatabase()
                    .rawQuery("SELECT format FROM scan_history WHERE content = ?", new String[]{content})) {
                if (c.moveToFirst()) {
                    return c.getInt(0);
                }
            }
            Thread.sleep(50);
        }
        return -1;
    }

    private void assertScanned(String text) throws Exception {
        TestDevice.assertQrResult(activity, text);
        // The history stores the format as its BarcodeFormat ordinal.
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), historyFormat(text));
    }

    @Test
    public void job1_cameraFrameWithQrOpensResultAndIsSaved() throws Exception {
        TestDevice.showToCamera(home, "https://example.com/scan");
        assertScanned("https://example.com/scan");
    }

    /** The scan engine setting off: DecodeHandler decodes the frame with ZXing itself. */
    @Test
    public void job1_zxingEngineDecodesTheFrameToo() throws Exception {
        app.getSharedPreferences("main", 0).edit().putBoolean("qr_scanner_engine_mlkit", false).commit();
        TestDevice.showToCamera(home, "plain text by zxing");
        assertScanned("plain text by zxing");
    }

    @Test
    public void job2_flashlightButtonTogglesTorch() {
        // Kept from before the clicks so the test checks that this same camera's parameters
        // change; idle lets each posted toggle run.
        Camera camera = home.cameraManager.camera;
        home.requireView().findViewById(R.id.flashLightLayout).performClick();
        idle();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        home.requireView().findViewById(R.id.flashLightLayout).performClick();
        idle();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // The notification's flashlight while the app is away: the torch comes on once the camera reopens.
        controller.pause();
        // Pausing releases the camera, so the torch cannot be set until resume reopens it.
        assertEquals(null, home.cameraManager.camera);
        controller.newIntent(new Intent("action_jump_light")).resume();
        // Advances the main looper by 200 ms so a torch switch delayed until after the camera
        // reopens gets to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Read through cameraManager again, since the field was cleared on pause.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, home.cameraManager.camera.getParameters().getFlashMode());

        // The flashlight shortcut (action_jump_light) opens the scan tab with the torch on.
        controller.pause().stop().destroy();
        // After a full teardown the shortcut case starts from a fresh activity with the action in
        // its launch intent.
        startHome(new Intent("action_jump_light"));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, home.cameraManager.camera.getParameters().getFlashMode());
    }

    /** Picks a picture through the Album button the way the system picker answers: pause, result, resume. */
    private void pickPicture(File picture) {
        home.requireView().findViewById(R.id.albumLayout).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Paused before the result arrives and resumed after, in the order an activity goes
        // through when the system picker returns.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.resume();
        idle();
    }

    @Test
    public void job3_galleryPictureIsDecodedAndAnUnreadableOneFails() throws Exception {
        // Draws the 200 by 200 module matrix at offset 30 in a white 260 by 260 bitmap, leaving a
        // 30-pixel white margin on each side that a QR decoder needs around the code.
        BitMatrix code = new QRCodeWriter().encode("hello from the gallery", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) {
                    bitmap.setPixel(x + 30, y + 30, 0xFF000000);
                }
            }
        }
        File picture = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so quality 100 has no effect and the saved pixels match the drawn
            // ones.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(picture);
        assertScanned("hello from the gallery");

        // A file of plain text bytes that no image decoder can read.
        File broken = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        pickPicture(broken);
        // The failure toast may arrive only after asynchronous decoding, so up to 40 rounds of
        // sleep and idle wait for it.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(app.getString(R.string.scan_failed_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void job4_typedBarcodeOpensProductResult() throws Exception {
        // The create button opens EnterBarcodeDialogFragment; idle lets the dialog attach before
        // it is looked up by tag.
        home.requireView().findViewById(R.id.createLayout).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("EnterBarcodeDialogFragment");
        assertNotNull("entry dialog shown", dialog);
        EditText input = dialog.requireView().findViewById(R.id.et_barcode);

        // With the field still empty, identifying is refused with the invalid-content toast.
        dialog.requireView().findViewById(R.id.btn_identify).performClick();
        assertEquals(app.getString(R.string.toast_entered_content_invalid), ShadowToast.getTextOfLatestToast());

        // A 13-digit number is identified as EAN-13; the product screen gets its ordinal and
        // content, and history saves the same format.
        input.setText("4006381333931");
        dialog.requireView().findViewById(R.id.btn_identify).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("product screen started", next);
        assertEquals(ScanResultProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BarcodeFormat.EAN_13.ordinal(), next.getIntExtra("qr_format", -1));
        assertEquals("4006381333931", next.getStringExtra("qr_content_value"));
        assertEquals(BarcodeFormat.EAN_13.ordinal(), historyFormat("4006381333931"));

        // A typed UPC-E whose number system the UPC-E writer refuses gives no code picture, not a crash.
        home.requireView().findViewById(R.id.createLayout).performClick();
        idle();
        dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("EnterBarcodeDialogFragment");
        ((EditText) dialog.requireView().findViewById(R.id.et_barcode)).setText("20000013");
        // An 8-digit number is identified as UPC-E and still started as a product result.
        dialog.requireView().findViewById(R.id.btn_identify).performClick();
        idle();
        assertEquals(BarcodeFormat.UPC_E.ordinal(), shadowOf(activity).getNextStartedActivity().getIntExtra("qr_format", -1));
        // doInBackground is called directly on this thread; FALSE is its answer when the writer
        // cannot draw the code.
        assertEquals(Boolean.FALSE, new GenerateQrCodeTask("20000013", BarcodeFormat.UPC_E).doInBackground(new Object[0]));
    }
}
