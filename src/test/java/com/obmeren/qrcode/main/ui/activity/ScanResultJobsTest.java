/*
 * Opens ScanResultActivity the way the scan screen does, with a format ordinal and a content
 * string, and then taps its action list, title-bar buttons, share dialog and overflow menu. Each
 * test checks the intent or side effect that comes out. The helpers tapAction, tapTitleButton,
 * tapMenuItem and choose each end with idle(), so work posted by a tap runs before the assertions.
 * Slower side effects, such as the saved favorite, the PNG share and the Downloads file, are
 * awaited by polling.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.await;
import static testsupport.TestDevice.awaitStarted;
import static testsupport.TestDevice.idle;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Jobs 5 and 6 on the result screen, opened with the extras the scan screen passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanResultJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ScanResultActivity open(BarcodeFormat format, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("qr_format", format.ordinal()).putExtra("qr_content_value", content);
        // setup() followed by idle() lets auto-open, toasts and the action list layout happen
        // before the test looks.
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the result action at {@code index} and returns the screen it started, if any. */
    private static Intent tapAction(ScanResultActivity activity, int index) {
        RecyclerView actions = activity.findViewById(R.id.rv_result_action);
        // Relies on the action list being laid out already; the holder would be null for a
        // position that has no view yet.
        actions.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a title-bar button: 0 bookmark, 1 share, 2 the menu with save and print. */
    private static void tapTitleButton(ScanResultActivity activity, int index) {
        ViewGroup buttons = activity.titleBar.findViewById(R.id.ll_right_button_container);
        buttons.getChildAt(index).findViewById(R.id.ib_right_button).performClick();
        idle();
    }

    /** Taps an item of the title bar's menu: 0 save, 1 print. */
    private static void tapMenuItem(ScanResultActivity activity, int index) {
        tapTitleButton(activity, 2);
        // The menu opens in a popup window, which is found through the application's latest popup
        // rather than the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) menu.findViewById(R.id.popup_view_container)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void job5_urlOpensInAppBrowserAndRemoveAdsOpensPro() {
        ScanResultActivity activity = open(BarcodeFormat.QR_CODE, "https://example.com/a");
        Intent browser = tapAction(activity, 0);
        assertEquals(WebBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.com/a"), browser.getData());

        // For a URL, action 0 opens the in-app browser and action 2 leads to the upgrade screen.
        Intent pro = tapAction(activity, 2);
        assertEquals(ProLicenseUpgradeActivity.class.getName(), pro.getComponent().getClassName());
    }

    @Test
    public void job5_phoneDialsAndTextIsCopied() {
        Intent dial = tapAction(open(BarcodeFormat.QR_CODE, "tel:+15551234"), 0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+15551234"), dial.getData());

        ScanResultActivity text = open(BarcodeFormat.QR_CODE, "plain words");
        RecyclerView actions = text.findViewById(R.id.rv_result_action);
        // The copy action is counted from the end, second to last, so the test does not depend on
        // how many actions come before it.
        tapAction(text, actions.getAdapter().getItemCount() - 2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plain words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void job5_emailSmsMapAndContactActions() {
        // The mail action starts a chooser; the SEND intent inside it takes TO and SUB from the
        // MATMSG fields.
        Intent mail = tapAction(open(BarcodeFormat.QR_CODE, "MATMSG:TO:a@example.com;SUB:Hi;BODY:Text;;"), 0)
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("a@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // "SMSTO:number:body" becomes an smsto: URI with the body in the "sms_body" extra.
        Intent sms = tapAction(open(BarcodeFormat.QR_CODE, "SMSTO:+15551234:hello"), 0);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:+15551234"), sms.getData());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        Intent map = tapAction(open(BarcodeFormat.QR_CODE, "geo:48.85,2.35"), 0);
        assertEquals(Uri.parse("geo:48.85,2.35"), map.getData());

        // MECARD EMAIL and ADR fields go into the contacts insert extras.
        Intent contact = tapAction(open(BarcodeFormat.QR_CODE, "MECARD:N:Doe,John;TEL:5551234;EMAIL:jane@example.com;ADR:1 Main St;;"), 0);
        assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("jane@example.com", contact.getStringExtra(android.provider.ContactsContract.Intents.Insert.EMAIL));
        assertEquals("1 Main St", contact.getStringExtra(android.provider.ContactsContract.Intents.Insert.POSTAL));
    }

    @Test
    public void job5_autoOpenUrlAndEmptyContent() {
        // With the preference committed, opening a URL result starts the browser with no tap.
        app.getSharedPreferences("main", 0).edit().putBoolean("is_auto_open_url_enabled", true).commit();
        Intent browser = shadowOf(open(BarcodeFormat.QR_CODE, "https://example.com/auto")).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/auto"), browser.getData());

        // Empty content shows the invalid-code toast and finishes the screen.
        ScanResultActivity empty = open(BarcodeFormat.QR_CODE, "");
        assertEquals(app.getString(R.string.msg_invalid_qr_code_content), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void job6_favoriteIsSavedWithItsLabel() throws Exception {
        ScanResultActivity activity = open(BarcodeFormat.QR_CODE, "https://example.com/fav");
        tapTitleButton(activity, 0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddToFavoriteDialogFragment");
        assertNotNull("label dialog shown", dialog);
        ((app.scanner.dialog.AddFavoriteDialog) dialog).inputField.setText("  my site ");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "my site".equals(PreviewCodeActivityTest.favoriteLabel("https://example.com/fav")));
        // The pause and idle let the success toast and the label line update reach the screen
        // after the save.
        Thread.sleep(200);
        idle();
        assertEquals(app.getString(R.string.toast_add_to_favorites_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_label_line).getVisibility());
    }

    private static void choose(ScanResultActivity activity, int item) {
        tapTitleButton(activity, 1);
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChooseShareDialogFragment");
        ListView list = share.getDialog().findViewById(R.id.lv_list);
        // performItemClick needs a row view, which is taken from the dialog list's adapter for
        // that position.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
    }

    @Test
    public void job6_shareAsTextAndAsPngAndSaveToDownloads() throws Exception {
        ScanResultActivity activity = open(BarcodeFormat.QR_CODE, "share me");
        // Item 0 shares the text and item 1 shares a PNG.
        choose(activity, 0);
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("share me", text.getStringExtra(Intent.EXTRA_TEXT));

        choose(activity, 1);
        // The PNG share starts later than the text share, so the start is awaited; its stream is a
        // content URI with at least one readable byte.
        Intent image = awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri png = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", png.getScheme());
        assertTrue(app.getContentResolver().openInputStream(png).read() >= 0);

        tapMenuItem(activity, 0);
        // Save writes into Downloads/QR_Code; the loop polls up to 60 × 50 ms = 3 s for one file
        // to appear.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "QR_Code");
        for (int i = 0; i < 60 && (dir.list() == null || dir.list().length == 0); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, dir.list().length);
        assertTrue(dir.list()[0].endsWith(".png"));

        // Print: Robolectric has no print spooler, so this only shows the path runs to PrintManager.print.
        tapMenuItem(activity, 1);
        Thread.sleep(300);
        idle();
    }
}
