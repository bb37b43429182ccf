/*
 * Drives the settings screen and the screens it leads to, and checks their visible effects.
 * Toggles are written to the "main" shared preferences and read back by a fresh screen, rows start
 * other activities or show a dialog, and the chosen language is stored and resolved into a locale.
 * It also follows the About to privacy settings to policy chain and checks both outcomes of the
 * rate dialog. Each test builds activities with Robolectric.buildActivity(...).setup(), clicks
 * views by id, then runs the main looper with idle() before reading preferences or started
 * intents. The @Before hook clears two static singletons first.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.idle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.qrcode.application.MainApplication;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

import app.feature.AppContextHolder;
import app.feature.LicenseController;
import app.scanner.dialog.RateDialog;
import prefs.NotificationBarPrefs;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Jobs 19, 20, 22, 23: settings toggles and rows, language, about / privacy, rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The app-context singletons hold the application of the test that made them; each test starts its own. */
    @Before
    public void freshApp() {
        AppContextHolder.instance = null;
        app.util.ToolbarServiceController.instance = null;
    }

    /**
     * The activities and these assertions both use the file named "main" in mode 0 (MODE_PRIVATE),
     * so this helper sees exactly the values the screens wrote.
     */
    static SharedPreferences main() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("main", 0);
    }

    @Test
    public void togglesAreSavedInPrefsMain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each of the five toggle views, ids 101 to 105, gets exactly one click, so each
        // preference checked below should end up opposite to its starting value.
        for (int id = 101; id <= 105; id++) {
            ((ThinkListItemViewToggle) activity.findViewById(id)).toggleButton.performClick();
        }
        // The clicks may post their preference writes to the main looper, so it is drained before
        // anything is read.
        idle();
        assertFalse(NotificationBarPrefs.isEnabled(activity));
        // The default passed to getBoolean is always the opposite of the expected value, so a key
        // that was never written fails the check instead of passing by default.
        assertFalse(main().getBoolean("is_beep_report_enabled", true));
        assertFalse(main().getBoolean("is_vibrate_report_enabled", true));
        assertTrue(main().getBoolean("is_copy_clipboard_enabled", false));
        assertTrue(main().getBoolean("is_auto_open_url_enabled", false));
        // a new settings screen reads them back
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Only ids 102 and 105 are sampled. A new SettingsActivity must show one off and one on,
        // which proves the screen restores saved state rather than defaults.
        assertFalse(((ThinkListItemViewToggle) again.findViewById(102)).getToggleButtonStatus());
        assertTrue(((ThinkListItemViewToggle) again.findViewById(105)).getToggleButtonStatus());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes intents off a queue, so each assert sees the intent from
        // the click just before it. A click that started nothing would leave null and fail there.
        activity.findViewById(201).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(202).performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(203).performClick();
        // Row 203 starts its screen for a result, so its intent is in the for-result queue rather
        // than the plain one, and its request code equals the row id 203.
        ShadowActivity.IntentForResult language = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseLanguageActivity.class.getName(), language.intent.getComponent().getClassName());
        assertEquals(203, language.requestCode);
        // Row 204 shows a dialog fragment instead of starting an activity. Idling lets the
        // fragment transaction commit so the lookup by tag finds it.
        activity.findViewById(204).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WebBrowserDefaultDialog"));
        activity.findViewById(R.id.tvPro).performClick();
        Intent pro = shadow.getNextStartedActivity();
        assertEquals(ProLicenseUpgradeActivity.class.getName(), pro.getComponent().getClassName());
        // The extra records "Settings" as the source of the upgrade screen. The next check shows
        // that opening that screen alone grants no license.
        assertEquals("Settings", pro.getStringExtra("IntentKeyFromMedia"));
        assertFalse(LicenseController.isLicensed(activity));
    }

    @Test
    public void chosenLanguageIsSavedAndAppliedOnNextStart() {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // Clicking row 2 stores "fr" under "language". resolveLocale on the application then turns
        // that stored code into a Locale whose language is fr.
        activity.findViewById(2).performClick();
        assertEquals("fr", main().getString("language", null));
        Locale locale = ((MainApplication) RuntimeEnvironment.getApplication()).resolveLocale(activity);
        assertEquals("fr", locale.getLanguage());
        // the list opened again marks the saved language
        ChooseLanguageActivity again = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // Only the saved row shows its check. Row 0 stays INVISIBLE rather than GONE, so the two
        // states are told apart by exact value.
        assertEquals(View.VISIBLE, ((ThinkListItemViewSelection) again.findViewById(2)).checkedIconView.getVisibility());
        assertEquals(View.INVISIBLE, ((ThinkListItemViewSelection) again.findViewById(0)).checkedIconView.getVisibility());
    }

    @Test
    public void aboutLeadsToPrivacySettingsAndPolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((android.widget.TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("2.2.17"));
        // View id 1 in About starts PrivacySettingActivity. Its captured intent is passed into
        // buildActivity, so the new screen gets the same extras.
        about.findViewById(1).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacySettingActivity.class.getName(), next.getComponent().getClassName());

        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, next).setup().get();
        ((ThinkListItemViewToggle) privacy.findViewById(11)).toggleButton.performClick();
        idle();
        assertFalse(main().getBoolean("ads_allow_personalized_enabled", true));
        // Row 10 opens the policy screen, whose web view must have last loaded a URL ending in the
        // policy path.
        privacy.findViewById(10).performClick();
        next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().endsWith("/privacy_policy"));
    }

    /**
     * Builds a new SettingsActivity as host on each call, so the started-activity queue holds only
     * this dialog's intent. It idles so the dialog and its views exist, sets the stars, presses
     * the primary button, and checks that rate_never_show is set for any rating.
     */
    static Intent rate(int stars) {
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RateDialog dialog = new RateDialog();
        dialog.show(host.getSupportFragmentManager(), "RateStarsDialogFragment");
        idle();
        ((RatingBar) dialog.getDialog().findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getDialog().findViewById(R.id.btn_primary).performClick();
        assertTrue(main().getBoolean("rate_never_show", false));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenTheStorePageFewerOpenTheMailChooser() {
        // Example: rate(3) returns a chooser (ACTION_CHOOSER) and rate(5) returns the market
        // details URI for this package, with a referrer whose utm values read "null". The second
        // call still opens the dialog directly even though rate_never_show is already true.
        assertEquals(Intent.ACTION_CHOOSER, rate(3).getAction());
        Intent market = rate(5);
        String host = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("market://details?id=" + host + "&referrer=utm_source%3Dnull%26utm_medium%3Dnull%26utm_campaign%3Dnull",
                market.getDataString());
    }
}
