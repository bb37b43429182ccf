/*
 * Runs MainActivity on a TestDevice phone and checks its shell: the tabs and jump intents, back
 * with the drawer, the camera request after the Pro page, the forced update dialog, the banner
 * slot and the start-up remote config. Remote config values are injected by putting a
 * ConfigSnapshot into FrcManager's fetched cache and calling fetchAndActivate, after which
 * UpdateController sees the update. UpdateController is a singleton shared across tests, and
 * updateDialogRules checks its version and frequency rules directly, without the UI. Asynchronous
 * steps run through TestDevice's idle and await.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.await;
import static testsupport.TestDevice.idle;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.velvotra.core.AdsManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.callback.MainFragment;
import app.remoteconfig.FrcManager;
import app.remoteconfig.RemoteConfigManager2;
import app.notify.LatestVersionInfo;
import app.update.UpdateController;
import frc.store.ConfigSnapshot;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/** Jobs 26, 30, 31, 32: the main shell, the forced update, the ads on the stand-ins, the start-up remote config. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {

    /** A device whose player loads the scan beep and whose camera has a flash. */
    @Before
    public void device() {
        TestDevice.phone();
    }

    /** The update singleton outlives the test's application: later tests start without the fetched update. */
    @After
    public void forgetUpdate() {
        UpdateController.getInstance().latestVersionInfo = null;
    }

    @Test
    public void opensOnHomeAndFollowsJumpIntents() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(4, main.getTabController().tabLayout.getTabCount());
        assertEquals("Home", main.getTabController().selectedTag);
        // newIntent delivers the same action strings the toolbar notification's shortcuts carry;
        // the light shortcut returns to Home, page 0.
        controller.newIntent(new Intent("action_jump_create"));
        assertEquals("Create", main.getTabController().selectedTag);
        controller.newIntent(new Intent("action_jump_light"));
        assertEquals("Home", main.getTabController().selectedTag);
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false skips the animation, so the drawer is open at once.
        main.drawerLayout.openDrawer(main.navigationView, false);
        assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
        // With the drawer open, back only closes it, and no exit dialog is added.
        main.onBackPressed();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppExitConfirm"));
        main.drawerLayout.closeDrawer(main.navigationView, false);
        main.onBackPressed();
        idle();
        // Back on a closed drawer asks through the AppExitConfirm dialog instead of finishing.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("AppExitConfirm"));
        assertFalse(main.isFinishing());
    }

    /** The drawer's items open Settings and the coupon list. */
    @Test
    public void drawerOpensSettingsAndCoupons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // getNextStartedActivity consumes the start, so the next assertion sees the coupon
        // screen's.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.navigationView.getMenu().performIdentifierAction(R.id.action_coupon, 0);
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fresh install: the Pro page goes first; once it closes the camera is asked for and opens, and it is released while away. */
    @Test
    public void cameraIsAskedForOnceTheProPageCloses() throws InterruptedException {
        TestDevice.backCamera();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No camera request yet while the Pro page is in front.
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Pausing and resuming models the return from the Pro page, which brings the request.
        controller.pause().resume();
        idle();
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // showPreview prepares the fragment's preview so the camera can open; await polls until it
        // does, and pausing must release it.
        TestDevice.showPreview(home);
        await(() -> home.cameraManager.isOpen());
        controller.pause();
        assertFalse(home.cameraManager.isOpen());
    }

    /** A fetched forced update shows a dialog that can't be dismissed; Play reports no update, so the store opens. */
    @Test
    public void forcedUpdateFallsBackToTheStore() throws Exception {
        // 99999 exceeds the installed version code, so an update is found; FrequencyMode Always
        // lets the dialog show whatever its last show time, and the two Description lines become
        // two rows.
        JSONObject update = new JSONObject().put("LatestVersionCode", 99999).put("ForceUpdateEnabled", true)
                .put("UpdateMode", "InAppUpdate").put("FrequencyMode", "Always")
                .put("Description", new org.json.JSONArray().put("Faster scans").put("New themes"));
        FrcManager.frc.fetchedCache.put(new ConfigSnapshot(new JSONObject().put("com_AppUpdate", update.toString())));
        FrcManager.fetchAndActivate();
        await(() -> UpdateController.getInstance().hasNewVersion());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertFalse(dialog.isCancelable());
        ViewGroup whatsNew = dialog.getDialog().findViewById(R.id.rv_update);
        // Measures with unspecified specs and lays out at 1000 by 2000 pixels so the list creates
        // its row views; before layout it has no children.
        whatsNew.measure(0, 0);
        whatsNew.layout(0, 0, 1000, 2000);
        assertEquals("rows drawn", 2, whatsNew.getChildCount());
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        // The store fallback is a market URI for this package; await polls because the fallback
        // starts only after the update check answers.
        String store = "market://details?id=" + main.getPackageName();
        await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getDataString() != null && next.getDataString().startsWith(store);
        });
        // Being forced, the dialog stays open after sending the user to the store.
        assertTrue(dialog.getDialog().isShowing());
    }

    /** The banner request ends in no fill: the placeholder stays, the ad view stays empty, the app goes on. */
    @Test
    public void bannerEndsInNoFillAndTheAppGoesOn() throws InterruptedException {
        // Creates the lifecycle initializer provider so ProcessLifecycleOwner is set up before
        // MainActivity and the ads start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AdsManager.getInstance().initialized);
        ViewGroup container = main.adContainer;
        // Two children: index 0 is the placeholder and index 1 the AdView.
        await(() -> container.getChildCount() == 2);
        AdView banner = (AdView) container.getChildAt(1);
        idle();
        assertEquals(0, banner.getChildCount());
        // lastShownTime stays 0 because no banner was shown.
        assertEquals(0L, main.adLoader.lastShownTime);
        assertFalse(main.isFinishing());
    }

    @Test
    public void startUpReadsRemoteConfigDefaults() {
        idle();
        assertTrue(FrcManager.ready);
        assertTrue(RemoteConfigManager2.getInstance().ready);
        // The defaults passed in, -1 and true, show the values 5 and false come from the config.
        assertEquals(5L, RemoteConfigManager2.getInstance().getLong(-1L, "app", "MainPageShowCollapsibleBannerAdInterval"));
        assertFalse(RemoteConfigManager2.getInstance().getBoolean("app", "ShowTryBanner", true));
        // Start-up also installs CrashHandler as the default uncaught exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof app.util2.CrashHandler);
    }

    /** The forced-update dialog rests on these: a device below the minimum Android gets none; Once and Daily limit repeats. */
    @Test
    public void updateDialogRules() {
        UpdateController controller = UpdateController.getInstance();
        LatestVersionInfo info = new LatestVersionInfo();
        info.latestVersionCode = 99999;
        // A minimum Android level of 99 is above the emulated SDK level, so no update is offered.
        info.minAndroidVersionCode = 99;
        controller.latestVersionInfo = info;
        assertFalse(controller.hasNewVersion());
        info.minAndroidVersionCode = 0;
        assertTrue(controller.hasNewVersion());

        info.frequencyMode = "Once";
        assertTrue(controller.canShowUpdateDialog());
        // Recording a show now blocks Once, and Daily too since less than a day has passed, while
        // Always ignores it.
        controller.logger.putLong(System.currentTimeMillis(), controller.context, "LastShowTime");
        assertFalse(controller.canShowUpdateDialog());
        info.frequencyMode = "Daily";
        assertFalse(controller.canShowUpdateDialog());
        info.frequencyMode = "Always";
        assertTrue(controller.canShowUpdateDialog());
    }
}
