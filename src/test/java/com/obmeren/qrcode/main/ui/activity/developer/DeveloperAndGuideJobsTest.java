package com.obmeren.qrcode.main.ui.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.find;
import static testsupport.TestDevice.idle;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obmeren.qrcode.main.ui.activity.AboutActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import prefs.SharedPreferenceUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Jobs 33, 34: the developer door in About and its screens; a permission guide dialog activity. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperAndGuideJobsTest {

    @Test
    public void aWrongOrEmptyPasswordKeepsTheDoorShut() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With the door shut the long press shows a dialog fragment, and idling commits it before
        // the lookup by tag.
        about.findViewById(R.id.tv_copy_right).performLongClick();
        idle();
        DialogFragment door = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog");
        AlertDialog dialog = (AlertDialog) door.getDialog();
        // Both the empty string and a non-matching one are tried. After each positive press the
        // dialog must still be showing.
        for (String typed : new String[] {"", "open sesame"}) {
            // find walks the decor view depth first and returns the first EditText, so this
            // assumes the dialog has a single input field.
            EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
            input.setText(typed);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(dialog.isShowing());
        }
        // A refused entry starts nothing, leaves developer mode off and keeps About open.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(SharedPreferenceUtils.isDeveloperModeEnabled(about));
        assertFalse(about.isFinishing());
    }

    /** Once the door has been opened, the long press leads to the developer screen and on to its debug screens. */
    @Test
    public void anOpenedDoorLeadsToTheDeveloperScreens() {
        // apply() updates the in-memory preferences at once, so the activity built on the next
        // line already sees the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).apply();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_copy_right).performLongClick();
        // With the flag set, the long press starts DeveloperActivity with no dialog, and About
        // finishes.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(about.isFinishing());

        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class, next).setup().get();
        // Rows 6 and 301 lead to the two debug screens. Building each with setup() from the
        // captured intent checks it can be created from what the developer screen sends.
        developer.findViewById(6).performClick();
        next = shadowOf(developer).getNextStartedActivity();
        assertEquals(MiscInfoDebugActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MiscInfoDebugActivity.class, next).setup();
        developer.findViewById(301).performClick();
        next = shadowOf(developer).getNextStartedActivity();
        assertEquals(AdsDebugActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AdsDebugActivity.class, next).setup();
    }

    @Test
    public void aPermissionGuideOpensOverTheScreenAndCloses() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        permissions.PermissionRequester.request(host, 34);
        // idle() would run only tasks due now. idleFor moves the looper clock 600 ms forward, so
        // work posted with a delay up to that time also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonGuideDialogActivity.class.getName(), guide.getComponent().getClassName());
        // The request code 34 travels as the "SayWhat" extra, and the -1 default makes a missing
        // extra fail.
        assertEquals(34, guide.getIntExtra("SayWhat", -1));
        CommonGuideDialogActivity dialog = Robolectric.buildActivity(CommonGuideDialogActivity.class, guide).setup().get();
        assertFalse(dialog.isFinishing());
        // Pressing the first Button found under the bottom dialog view is enough to finish the
        // guide activity.
        find(dialog.findViewById(R.id.v_common_guide_bottom_dialog), android.widget.Button.class).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** A special-permission request opens the system settings screen and closes when the user comes back. */
    @Test
    public void anAutoCloseRequestOpensSettingsAndClosesOnReturn() {
        // The "aola:permission" extra set to "float_window" makes the activity open the
        // overlay-permission settings screen for this package.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), PermissionRequestAutoCloseActivity.class)
                .putExtra("aola:permission", "float_window");
        ActivityController<PermissionRequestAutoCloseActivity> controller =
                Robolectric.buildActivity(PermissionRequestAutoCloseActivity.class, request).setup();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + controller.get().getPackageName(), settings.getDataString());
        assertFalse(controller.get().isFinishing());
        // A pause followed by a resume stands for the user coming back from settings. The activity
        // finishes only then, not right after starting settings.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
