package com.obmeren.qrcode.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obmeren.qrcode.main.feature.language.LanguageActivity;
import com.obmeren.qrcode.main.ui.activity.GuideActivity;
import com.obmeren.qrcode.main.ui.activity.LandingActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The app's start, as a new install runs it: MainApplication, then the launcher LandingActivity, on through the
 * first-run language choice and the guide to MainActivity. Each screen reached is printed and saved as a PNG under
 * target/screens/ (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void freshInstallReachesMainActivity() throws Exception {
        // Robolectric's MediaPlayer plays any source (MainActivity's BeepManager loads R.raw.beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A phone with a camera flash (Robolectric's package manager lists no features by default).
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
        Activity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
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
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        show(activity, 99);
        assertEquals("LandingActivity LanguageActivity GuideActivity ", path.toString());
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof MainApplication);
    }

    /** What a new user does on a first-run screen: picks the first language, taps "next" on the guide. */
    private static void act(Activity activity) {
        if (activity instanceof LanguageActivity) {
            View list = activity.findViewById(R.id.tlv_language);
            ThinkListItemView item = findItem(list);
            if (item != null) {
                item.performClick();
            }
        } else if (activity instanceof GuideActivity) {
            activity.findViewById(R.id.tv_guide_next).performClick();
        }
    }

    private static ThinkListItemView findItem(View view) {
        if (view instanceof ThinkListItemView) {
            return (ThinkListItemView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ThinkListItemView found = findItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
