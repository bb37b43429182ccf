package com.aldaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser.tab.WebBrowserTabFragment;
import database.AppDbHelper;

/** Jobs 15-16: the in-app browser, through its own screens. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserJobsTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static String query(String sql) {
        try (Cursor c = AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void viewIntentOpensTabWithUrl() throws Exception {
        String url = "http://127.0.0.1:9/page1.html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        await(() -> url.equals(query("SELECT url FROM tab")));
        long id = Long.parseLong(query("SELECT _id FROM tab"));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("wb://tabId=" + id) != null);
        WebBrowserTabFragment tab = (WebBrowserTabFragment) activity.getSupportFragmentManager().findFragmentByTag("wb://tabId=" + id);
        await(() -> url.equals(shadowOf(tab.webView).getLastLoadedUrl()));
    }
}
