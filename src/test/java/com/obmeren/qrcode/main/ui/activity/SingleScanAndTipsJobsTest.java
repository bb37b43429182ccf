package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.idle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.callback.MainFragment;
import app.scanner.dialog.HelpDialog;
import app.util.DensityUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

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
        TestDevice.phone();
        TestDevice.backCamera();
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
        TestDevice.showPreview(scan);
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

        TestDevice.showToCamera(scan, "single scan text");
        TestDevice.assertQrResult(activity, "single scan text");

        scan.requireView().findViewById(R.id.th_btn_title_left_button).performClick();
        assertTrue("back arrow closes the page", activity.isFinishing());
    }

    /** The scan engine setting off: ZXing's result goes through MainFragment.handleDecodeResult. */
    @Test
    public void job29_singleScanDecodesWithZxingEngine() throws Exception {
        app.getSharedPreferences("main", 0).edit().putBoolean("qr_scanner_engine_mlkit", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        start();
        TestDevice.showToCamera(scan, "zxing single scan");
        TestDevice.assertQrResult(activity, "zxing single scan");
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
        HelpDialog help = (HelpDialog) scan.getChildFragmentManager().findFragmentByTag("HelpDialog");
        assertNotNull("help shown", help);
        // The sheet is as tall as the screen's smaller side (320 dp here, portrait).
        assertEquals(DensityUtils.dpToPx(320), help.getDialog().findViewById(R.id.design_bottom_sheet).getLayoutParams().height);

        // A rotation while the sheet is open rebuilds it with the screen.
        controller.recreate();
        idle();
        MainFragment again = (MainFragment) controller.get().getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull("help shown again", again.getChildFragmentManager().findFragmentByTag("HelpDialog"));
    }
}
