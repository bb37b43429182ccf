/*
 * Opens PreviewCodeActivity with content in qr_content_value and checks its actions on the created
 * code: the rendered bitmap, saving to Downloads/QR_Code, copying, sharing through a FileProvider
 * URI, and adding then removing a favorite. Native graphics mode gives bitmaps real pixels, so
 * decode reads them back with ZXing and compares them with the content. The favorite state is read
 * from the favorite table, where no row means not favorited.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.await;
import static testsupport.TestDevice.idle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.scanner.dialog.AddFavoriteDialog;
import database.AppDbHelper;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Job 10: the created code's preview renders it, and saves, copies, shares, favourites and unfavourites it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewCodeActivityTest {

    static String decode(Bitmap bitmap) throws Exception {
        // One int per pixel, filled row by row with a stride of the bitmap width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Throws if no code is found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static String favoriteLabel(String content) {
        try (Cursor c = AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT label FROM favorite WHERE content = ?", new String[] {content})) {
            // Null when there is no row, which the last step waits for.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void createdCodeIsRenderedSavedCopiedSharedAndFavorited() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String content = "https://example.com/created";
        Intent intent = new Intent(app, PreviewCodeActivity.class).putExtra("qr_content_value", content);
        PreviewCodeActivity activity = Robolectric.buildActivity(PreviewCodeActivity.class, intent).setup().get();
        // The bitmap is made after setup, so it is polled for.
        await(() -> activity.qrBitmap != null);
        assertEquals(content, decode(activity.qrBitmap));

        activity.findViewById(R.id.btn_save_code).performClick();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "QR_Code");
        // String.valueOf turns a missing toast into "null" instead of throwing; a toast naming
        // QR_Code marks the save as finished.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("QR_Code"));
        // Exactly one file: the directory holds only this save.
        assertEquals(1, dir.listFiles().length);
        assertEquals(content, decode(BitmapFactory.decodeFile(dir.listFiles()[0].getPath())));

        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // FileProvider keeps each authority's roots in a static cache, made with an earlier test's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access is opened before reading it; clearing it makes the roots
        // rebuild from this test's directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        activity.findViewById(R.id.btn_share).performClick();
        // peek leaves the intent queued, so the get below still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the actual send intent in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        ViewGroup buttons = activity.titleBar.findViewById(R.id.ll_right_button_container);
        // The first right-hand title button toggles the favorite, and the first click asks for a
        // label.
        buttons.getChildAt(0).findViewById(R.id.ib_right_button).performClick();
        idle();
        AddFavoriteDialog dialog = (AddFavoriteDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("AddToFavoriteDialogFragment");
        dialog.inputField.setText("my site");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "my site".equals(favoriteLabel(content)));

        // The same button pressed again removes the row, so the label query returns null.
        buttons.getChildAt(0).findViewById(R.id.ib_right_button).performClick();
        await(() -> favoriteLabel(content) == null);
    }
}
