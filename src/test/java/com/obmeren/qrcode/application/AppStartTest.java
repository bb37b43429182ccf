package com.obmeren.qrcode.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.obmeren.qrcode.main.feature.language.LanguageActivity;
import com.obmeren.qrcode.main.ui.activity.BackToFrontLandingActivity;
import com.obmeren.qrcode.main.ui.activity.GuideActivity;
import com.obmeren.qrcode.main.ui.activity.LandingActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/**
 * The app's start, as a new install runs it: MainApplication, then the launcher LandingActivity, on through the
 * first-run language choice and the guide to MainActivity. Each screen reached is printed and saved as a PNG under
 * target/screens/ (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the ads register once per JVM, on the first test's app: back-to-front runs first
public class AppStartTest {

    @Test
    public void freshInstallReachesMainActivityAndBackToFrontOnReturn() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // as the system does
        TestDevice.phone();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(LandingActivity.class).setup();
        Activity activity = controller.get();
        StringBuilder path = new StringBuilder();
        for (int step = 0; step < 12 && !(activity instanceof MainActivity); step++) {
            show(activity, step);
            path.append(activity.getClass().getSimpleName()).append(' ');
            Intent next = null;
            for (int tick = 0; tick < 20 && next == null; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    act(activity);
                }
            }
            assertTrue("no next screen after " + activity.getClass().getSimpleName(), next != null);
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (activity.isFinishing()) {
                controller.pause().stop().destroy(); // as Android ends a finished screen
            }
            controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
        }
        show(activity, 99);
        assertEquals("LandingActivity LanguageActivity GuideActivity ", path.toString());
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof MainApplication);

        // The user leaves the app for more than 30 s and comes back: the back-to-front landing opens over it.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller.start().resume();
        TestDevice.idle();
        Intent landing = nextStarted(activity);
        assertEquals(BackToFrontLandingActivity.class.getName(), landing.getComponent().getClassName());
        // The app-open ad stand-in has no fill: the landing closes itself after its wait, back to the main screen.
        Activity backToFront = Robolectric.buildActivity(BackToFrontLandingActivity.class, landing).setup().get();
        for (int tick = 0; tick < 60 && !backToFront.isFinishing(); tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(backToFront.isFinishing());
    }

    /** A later start (language chosen, guide shown, launched before) goes from the landing straight to the main screen. */
    @Test
    public void laterStartGoesStraightToMainActivity() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().putString("language", "en")
                .putBoolean("selected_enter_language", true).putBoolean("shown_guide_page", true).putInt("launch_times", 1).commit();
        Intent next = nextStarted(Robolectric.buildActivity(LandingActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_landing", next.getStringExtra("from"));
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int tick = 0; tick < 60 && next == null; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** What a new user does on a first-run screen: picks the first language, taps "next" on the guide. */
    private static void act(Activity activity) {
        if (activity instanceof LanguageActivity) {
            ThinkListItemView item = TestDevice.find(activity.findViewById(R.id.tlv_language), ThinkListItemView.class);
            if (item != null) {
                item.performClick();
            }
        } else if (activity instanceof GuideActivity) {
            activity.findViewById(R.id.tv_guide_next).performClick();
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Showing: " + name);
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", step, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
