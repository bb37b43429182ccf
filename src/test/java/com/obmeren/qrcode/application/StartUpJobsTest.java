/*
 * Checks two start-up effects: the first-open analytics event with its stored flag and the push
 * notification channel, and a daily report that a remote config snapshot drives. Both tests listen
 * through Events, which joins AnalyticsManager's listener list and keeps each event as its name
 * followed by its parameter map. The work finishes asynchronously, so await advances the main
 * looper and sleeps between polls until the expected event has arrived exactly once. The report
 * test has its config fetched and activated before MainActivity starts, then launches the activity
 * a second time to show the report is not sent again.
 */
package com.obmeren.qrcode.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsTracker;
import analytics.PurchaseInfo;
import analytics.tracker.AnalyticsManager;
import app.remoteconfig.FrcManager;
import config.RemoteConfig;
import frc.store.ConfigSnapshot;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/**
 * Job 32, the start-up parts of MainApplication.onCreate that leave a result: the first-open event, the push
 * channel, the daily feature report. (Install referrer: no Play Store under Robolectric, so the client answers
 * SERVICE_UNAVAILABLE and nothing is recorded; Adjust is a stand-in with no result.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest {

    /** Records the events the app sends, beside its Firebase tracker. */
    static final class Events implements AnalyticsTracker {
        /**
         * Each entry is the event name with the parameter map's toString appended, e.g.
         * "first_open{}" for an empty map; logEvent and has both lock it, so a logging thread and
         * the polling test never touch it at once.
         */
        final List<String> sent = new ArrayList<>();

        Events() {
            // Registers after the application has started, so only events logged from this point
            // on are recorded.
            AnalyticsManager.getInstance().listeners.add(this);
        }

        public void logEvent(String name, HashMap params) {
            synchronized (sent) {
                sent.add(name + params);
            }
        }

        boolean has(String event) {
            synchronized (sent) {
                // True only for exactly one match: a duplicate send makes it false, so await also
                // fails on a repeated event.
                return sent.stream().filter(e -> e.startsWith(event)).count() == 1;
            }
        }

        public void trackPurchase(PurchaseInfo info) {
        }

        public void setUserProperties(ArrayList list) {
        }

        public void init(Application application) {
        }

        public void release() {
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the main looper by 100 ms of simulated time (30 s in
        // all) and sleeping 10 ms so background threads can progress.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checks once more, so a condition still false after the last round fails the test.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstStartSendsFirstOpenOnceAndMakesThePushChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        await(() -> events.has("first_open"));
        assertTrue(app.getSharedPreferences("th_easytracker", 0).getBoolean("has_send_first_open_event", false));
        boolean pushChannel = false;
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            // getName returns a CharSequence, hence contentEquals; |= keeps the flag set once any
            // channel matches.
            pushChannel |= app.getString(R.string.channel_name_push).contentEquals(channel.getName());
        }
        assertTrue(pushChannel);
    }

    /** The remote config names the feature ids (and no wait after install): MainActivity reports them once a day. */
    @Test
    public void dailyReportSendsTheConfiguredPreferencesOncePerInterval() throws Exception {
        TestDevice.phone();
        // A zero delay makes the report due at once; the parameter entry asks for the int key
        // user_random_number from the preference file main, which the event reports as
        // main__user_random_number=N.
        JSONObject report = new JSONObject().put("DelayTimeSinceFreshInstall", 0)
                .put("FeatureIds", new JSONArray().put("PreferenceReport"))
                .put("PreferenceReportParameter", new JSONArray().put(new JSONObject()
                        .put("file_name", "main").put("key", "user_random_number").put("type", "int")));
        FrcManager.frc.fetchedCache.put(new ConfigSnapshot(new JSONObject().put("com_DailyReport", report.toString())));
        FrcManager.fetchAndActivate();
        // Waits for activation to create the RemoteConfig instance before MainActivity starts.
        await(() -> RemoteConfig.getInstance() != null);
        Events events = new Events();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Read after the first launch; -1 only if the key is absent.
        int number = RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).getInt("user_random_number", -1);
        await(() -> events.has("DailyReport_PreferenceReport{main__user_random_number=" + number + "}"));

        // A second launch within the same interval must add no DailyReport event; the 200 ms sleep
        // gives a resend time to appear before counting.
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(200);
        assertEquals(1, events.sent.stream().filter(e -> e.startsWith("DailyReport")).count());
    }
}
