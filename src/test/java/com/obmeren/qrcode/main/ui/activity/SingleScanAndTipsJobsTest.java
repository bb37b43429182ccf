package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.callback.MainFragment;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Job 29 (the single-scan screen) and job 24 (the scan screen's permission panel and tips). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleScanAndTipsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SingleScanActivity> controller;
    private SingleScanActivity activity;
    private MainFragment scan;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        FeatureInfo flash = new FeatureInfo();
        flash.name = "android.hardware.camera.flash";
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(flash);
        app.getSharedPreferences("main", 0).edit().putBoolean("shown_pro_promotion_page", true)
                .putInt("launch_times", 1).commit();
    }

    /** Opens the single-scan screen by its intent action, as the browser's scan button and shortcuts do. */
    private void start() {
        Intent intent = new Intent("com.obmeren.qrcode.intent.action.single.scan").setPackage(app.getPackageName());
        assertEquals(SingleScanActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(SingleScanActivity.class, intent).setup();
        activity = controller.get();
        idle();
        scan = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        SurfaceView preview = scan.requireView().findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the pending runtime permission request the way the system dialog does. */
    private void answer(String permission, boolean granted) {
        Intent request;
        do {
            request = shadowOf(activity).getNextStartedActivity();
        } while (request != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction()));
        assertNotNull(permission + " requested", request);
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, names[0]);
        if (granted) {
            shadowOf(app).grantPermissions(permission);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
    }

    @Test
    public void job29_singleScanDecodesFrameOpensResultAndBackCloses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        start();
        View create = scan.requireView().findViewById(R.id.createLayout);
        assertEquals(View.GONE, create.getVisibility());

        Camera camera = scan.cameraManager.camera;
        assertNotNull("camera opened", camera);
        int w = scan.cameraManager.cameraResolution.x;
        int h = scan.cameraManager.cameraResolution.y;
        BitMatrix code = new QRCodeWriter().encode("single scan text", BarcodeFormat.QR_CODE, 200, 200);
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
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("result screen started", next);
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), next.getIntExtra("qr_format", -1));
        assertEquals("single scan text", next.getStringExtra("qr_content_value"));

        scan.requireView().findViewById(R.id.th_btn_title_left_button).performClick();
        assertTrue("back arrow closes the page", activity.isFinishing());
    }

    @Test
    public void job24_deniedCameraShowsPanelTipsAndSettings() {
        start();
        // The request made again on resume, while the first is still open, is no denial.
        assertEquals(View.GONE, scan.permissionContainer.getVisibility());
        answer(Manifest.permission.CAMERA, false);
        assertEquals(View.VISIBLE, scan.permissionContainer.getVisibility());
        assertEquals(app.getString(R.string.tv_deny_request_permissions_title), scan.permissionTitleText.getText().toString());

        // The notification request follows; once answered, the light-reflection tip shows on launch 1.
        answer(Manifest.permission.POST_NOTIFICATIONS, false);
        assertNotNull("light tip shown",
                scan.getChildFragmentManager().findFragmentByTag("AvoidLightReflectionDialogFragment"));

        // After a denial the panel's button sends the user to this app's settings page.
        scan.permissionAllowButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, scan.permissionContainer.getVisibility());

        // The help button in the title bar opens the help sheet.
        ViewGroup buttons = scan.requireView().findViewById(R.id.ll_right_button_container);
        buttons.getChildAt(0).findViewById(R.id.ib_right_button).performClick();
        idle();
        assertNotNull("help shown", scan.getChildFragmentManager().findFragmentByTag("HelpDialog"));
    }
}
