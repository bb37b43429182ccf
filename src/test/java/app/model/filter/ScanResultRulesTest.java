/*
 * Tests scanned-text rules through ScanResult.parse, which turns a barcode format and its text
 * into a typed result. The WiFi and email results then build intents from a live Activity.
 * AddScanHistoryTask is run directly, and the resulting rows are counted in the shared database to
 * show that a repeated scan is stored once.
 */
package app.model.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.AddScanHistoryTask;
import database.AppDbHelper;

/** The rules the scan jobs rest on: how scanned text is typed, and how a scan is recorded. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultRulesTest {
    /**
     * Robolectric's application instance; parse, the clipboard lookup and the history task all use
     * this one context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every helper call parses as a QR code, so only the text decides the type in these cases.
     */
    private ScanResult parse(String text) {
        return ScanResult.parse(app, BarcodeFormat.QR_CODE, text);
    }

    @Test
    public void parseTypesUrlTextPhoneWifiAppAndEmptyInput() {
        assertEquals(ContentType.URL, parse("https://example.com/x").type);
        // A host without a scheme stays TEXT; only the https form above is typed URL.
        assertEquals(ContentType.TEXT, parse("example.com").type);
        assertEquals(ContentType.TEXT, parse("just words").type);
        assertEquals(ContentType.TEXT, parse("").type);
        ScanResult phone = parse("tel:+15551234");
        assertEquals(ContentType.PHONE, phone.type);
        // The tel: prefix is stripped, leaving just the number as the result text.
        assertEquals("+15551234", phone.text.toString());
        assertEquals(ContentType.APP, parse("market://details?id=com.example").type);
        // The backslash escapes the semicolon inside the SSID, so the result shows "My;Net" rather
        // than cutting the name at the semicolon.
        ScanResult wifi = parse("WIFI:S:My\\;Net;T:WPA;P:secret;;");
        assertEquals(ContentType.WIFI, wifi.type);
        assertTrue(wifi.text.toString().contains("My;Net"));
        assertTrue(wifi.text.toString().contains("secret"));
    }

    @Test
    public void retailBarcodeIsAProductWithItsCountry() {
        // An EAN-13 retail code yields the ProductResult subclass, with its country filled in from
        // the code.
        ScanResult product = ScanResult.parse(app, BarcodeFormat.EAN_13, "4006381333931");
        assertTrue(product instanceof ScanResult.ProductResult);
        assertEquals("DE", product.country);
    }

    @Test
    public void wifiActionCopiesThePasswordAndOpensWifiSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResult.WifiResult wifi = (ScanResult.WifiResult) parse("WIFI:S:Home;T:WPA;P:pa\\;ss;;");
        // Building the intent also copies the password to the clipboard, so the clipboard check
        // below must follow this call.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, ScanResult.WifiResult.createWifiIntent(wifi, activity).getAction());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The escaped "pa\;ss" reaches the clipboard unescaped as "pa;ss".
        assertEquals("pa;ss", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mailtoLinksAndBareAddressesGiveTheRecipient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResult mailto = parse("mailto:ann@example.com?subject=hi");
        assertEquals(ContentType.EMAIL, mailto.type);
        assertTrue(mailto.text.toString().contains("ann@example.com"));
        // A bare address also parses as EmailResult. The returned intent wraps the actual send
        // intent in EXTRA_INTENT, which is where the recipient array is read.
        Intent send = ScanResult.EmailResult.createSendIntent((ScanResult.EmailResult) parse("a@b.co"), activity)
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"a@b.co"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void scanningTheSameContentTwiceKeepsOneHistoryRow() {
        // Calling doInBackground directly runs the insert on this thread, so the row exists before
        // the next line runs.
        new AddScanHistoryTask(app, parse("twice")).doInBackground(new Object[0]);
        new AddScanHistoryTask(app, parse("twice")).doInBackground(new Object[0]);
        try (Cursor c = AppDbHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM scan_history WHERE content = ?", new String[]{"twice"})) {
            c.moveToFirst();
            // The second task's insert meets the unique content column, so the count stays at 1
            // instead of 2.
            assertEquals(1, c.getInt(0));
        }
    }
}
