/*
 * Sharing and display helpers. They build intents for email, image sharing and media scanning,
 * convert country and language codes into flags and display names, read the region from
 * preferences or the system, copy text to the clipboard, and map barcode formats to labels.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.BaseActivity;
import app.log.AppHolder;
import app.log.TagLogger;
import app.util.SystemUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import com.google.zxing.BarcodeFormat;

public final class ShareUtils
{
    public static final int defaultValue;

    static
    {
        defaultValue = 0;
        TagLogger.forClass(ShareUtils.class);
    }

    /** ISO country code to emoji flag - Location Flags !!! */
    public static String countryFlagEmoji(String countryCode)
    {
        if (TextUtils.isEmpty(countryCode))
            return null;
        String code = countryCode.toUpperCase();
        // Moves each letter into the Unicode regional indicator range. For example, "us" becomes
        // "US", then 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA and 0x53 gives 0x1F1F8, and the pair renders
        // as a flag. At least two letters are expected, and any after the second are ignored.
        int firstLetter = code.codePointAt(0) - 0x41 + 0x1F1E6;
        int secondLetter = code.codePointAt(1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    /** Builds a mailto intent with the given subject and an optional body. */
    public static Intent buildFeedbackEmail(String subject, String body)
    {
        // The mailto URI has no recipient, so the user fills in the address in the mail app.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null)
            i.putExtra(Intent.EXTRA_TEXT, body);
        return i;
    }

    public static String languageDisplayName(String lang)
    {
        if ("".equals(lang))
            return "";
        else if ("".equals(lang))
            return "繁體中文（臺灣）";
        else if ("".equals(lang))
            return "繁體中文（香港）";
        // An empty code gives null here, and the localized "auto" string is returned instead.
        Locale locale = ShareUtils.parseLocale(lang);
        if (locale == null)
            return AppHolder.application.getString(R.string.auto);
        // The name is shown in its own language and its first letter is upper-cased; "fr" gives
        // "français" and then "Français".
        String name = locale.getDisplayName(locale);
        if (name.length() >= 2 && Character.isLowerCase(name.charAt(0)))
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return name;
    }

    public static String getRegion(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A non-empty "fake_region" in preferences overrides the system country code.
        if (!TextUtils.isEmpty(sp == null ? null : sp.getString("fake_region", null))) {
            SharedPreferences sp2 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            return sp2 != null ? sp2.getString("fake_region", null) : null;
        }
        return SystemUtils.getCountryCode(context);
    }

    public static void scanMediaFile(BaseActivity activity, String filePathName)
    {
        // Asks the media scanner to index the file so it appears in gallery apps.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePathName));
        scanIntent.setData(contentUri);

        activity.sendBroadcast(scanIntent);
    }

    /**
     * Parses a language code, optionally followed by '_' and a country code.
     *
     * @param spec the code to parse; null is returned if it is empty.
     */
    public static Locale parseLocale(String spec)
    {
        String country = null;

        if (TextUtils.isEmpty(spec))
            return null;

        if (spec.contains("_")) {
            String[] parts = spec.split("_");
            spec = parts[0];
            // Only the first two parts are used, so "zh_TW" gives Locale("zh", "TW") and any
            // further suffix is dropped.
            country = parts[1];
        }

        return (country != null) ? new Locale(spec, country) : new Locale(spec);
    }

    public static void shareAppInfo(FragmentActivity activity)
    {
        // Locale.US keeps the timestamp digits and separators in ASCII whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US);
        String now = sdf.format(new Date());

        // With a null body, only the bracketed subject is set.
        Intent i = buildFeedbackEmail("[" + activity.getResources().getString(com.google.ads.mediation.pangle.R.string.app_name) + "][2.2.17][" + now + "]", null);
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.title_send_email)));
    }

    /* Share QR code image */
    public static void shareQrImage(BaseActivity activity, File qrCodeImageFile)
    {
        if (activity == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Uri uri;
        // The flag passed to getFileUriWithFlag depends only on whether the API level is at least
        // 28.
        if (Build.VERSION.SDK_INT >= 28) {
            uri = SystemUtils.getFileUriWithFlag(activity, qrCodeImageFile, true);
        } else {
            uri = SystemUtils.getFileUriWithFlag(activity, qrCodeImageFile, false);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the shared file URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_qr_code_image)));
    }

    /** Copy given string to user's system clipboard, visible in text edit area */
    public static void copyToClipboard(Context context, String string)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; only the plain text is used.
        ClipData clip = ClipData.newPlainText(null, string);
        clipboard.setPrimaryClip(clip);
    }

    public static String barcodeFormatName(BarcodeFormat format)
    {
        // Labels are chosen by enum ordinal, so they depend on the declaration order of
        // BarcodeFormat. Ordinals beyond 16 return null.
        switch (format.ordinal()) {
            case 0:
                return "";
            case 1:
                return "CODEBAR";
            case 2:
                return "CODE 39";
            case 3:
                return "CODE 93";
            case 4:
                return "CODE 128";
            case 5:
                return "DATA MATRIX";
            case 6:
                return "";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return "MAXICODE";
            case 10:
                return "PDF 417";
            case 11:
                return "QR CODE";
            case 12:
                return "";
            case 13:
                return "RSS EXPANDED";
            case 14:
                return "";
            case 15:
                return "";
            case 16:
                return "UPC EAN EXTENSION";
        }
        return null;
    }
}
