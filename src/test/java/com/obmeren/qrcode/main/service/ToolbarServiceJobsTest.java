/*
 * Drives ToolbarService, the ongoing notification with jump shortcuts, through its start paths:
 * the application's refresh call, the settings toggle, the boot broadcast and a direct start while
 * switched off. Started and stopped service intents are read from Robolectric's ShadowApplication
 * queues, and drain empties them first so each assertion sees only what the step under test
 * caused. The stored NotificationBarPrefs setting is what the toggle, boot and direct-start cases
 * are checked against.
 */
package com.obmeren.qrcode.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.obmeren.qrcode.application.MainApplication;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.feature.AppContextHolder;
import app.util.ToolbarServiceController;
import prefs.NotificationBarPrefs;

/** Jobs 27, 28: the notification toolbar service, its shortcuts, the settings toggle and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarServiceJobsTest {

    /** The app-context singletons hold the application of the test that made them; each test starts its own. */
    @Before
    public void freshApp() {
        AppContextHolder.instance = null;
        ToolbarServiceController.instance = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next service the app started, after dropping those started before the step under test. */
    static String nextStarted(ShadowApplication shadow) {
        // Pops the queue: each call consumes one intent, and null means nothing more was started.
        Intent intent = shadow.getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void drain(ShadowApplication shadow) {
        // Empty bodies: the loop conditions themselves consume the queued intents.
        while (shadow.getNextStartedService() != null) {
        }
        while (shadow.getNextStoppedService() != null) {
        }
    }

    @Test
    public void startedAtLaunchItPostsTheJumpShortcuts() {
        ShadowApplication shadow = shadowOf(app());
        drain(shadow);
        ((MainApplication) app()).refreshToolbarService(false);
        assertEquals(ToolbarService.class.getName(), nextStarted(shadow));

        // Runs the service's onCreate and onStartCommand (flags 0, start id 1) directly; the
        // shadow only recorded the start intent and did not run the service.
        Robolectric.buildService(ToolbarService.class, new Intent(app(), ToolbarService.class)).create().startCommand(0, 1);
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(ToolbarService.NOTIFICATION_ID);
        // Order matters: action i must carry the i-th jump action, and each opens MainActivity,
        // which switches tabs on these same action strings.
        String[] actions = {"action_jump_scan", "action_jump_create", "action_jump_light"};
        assertEquals(actions.length, notification.actions.length);
        for (int i = 0; i < actions.length; i++) {
            Intent jump = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), jump.getComponent().getClassName());
            assertEquals(actions[i], jump.getAction());
        }
    }

    @Test
    public void settingsToggleStopsAndRestartsIt() {
        // Setup runs before drain, so service starts made while the screen is built are discarded.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowApplication shadow = shadowOf(app());
        drain(shadow);
        ThinkListItemViewToggle toggle = settings.findViewById(101);
        toggle.toggleButton.performClick();
        // The click's effects are posted to the main looper; idle runs them before the preference
        // and the stop are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NotificationBarPrefs.isEnabled(app()));
        assertEquals(ToolbarService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        toggle.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationBarPrefs.isEnabled(app()));
        assertEquals(ToolbarService.class.getName(), nextStarted(shadow));
    }

    @Test
    public void bootRestartsItOnlyWhenTheSettingIsOn() {
        ShadowApplication shadow = shadowOf(app());
        drain(shadow);
        // The first broadcast relies on the setting being on in a fresh application.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ToolbarService.class.getName(), nextStarted(shadow));

        NotificationBarPrefs.setEnabled(app(), false);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the earlier assertion consumed the only start and the switched-off boot
        // added none.
        assertNull(nextStarted(shadow));
    }

    @Test
    public void startedWhileSwitchedOffItStopsItself() {
        NotificationBarPrefs.setEnabled(app(), false);
        ToolbarService service = Robolectric.buildService(ToolbarService.class).create().get();
        // START_NOT_STICKY keeps the system from recreating the service after it stops itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
