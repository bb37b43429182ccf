package app.push;

import android.content.Context;

import app.util.LanguageCodes;
import app.util.LocaleUtils;
import push.Preferences;
import push.SupportedLanguages;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Utility functions for obtaining the user's language, region and time zone tags. */
public final class LanguageUtil {
    /** Returns the supported language of the user, or "misc". */
    public static String getSupportedLanguage(Context context) {
        // Locale.getDefault() gives the device language, for example "EN" becomes "en".
        String language = Locale.getDefault().getLanguage().trim().toLowerCase();
        // Throws NullPointerException if the preferences instance or its current value is null.
        Preferences.getInstance(context).getClass();
        Preferences.current.getClass();
        if (!SupportedLanguages.getSupported().contains(language)) {
            language = "misc";
        }

        // Reached only when "zh" is supported. The code is then replaced by the lookup of the
        // language_country tag built from LocaleUtils.
        if (language.startsWith("zh")) {
            final String languageCode = LocaleUtils.getLocale().getLanguage();
            final String tag = languageCode + "_" + LocaleUtils.getLocale().getCountry();
            language = LanguageCodes.lookup(tag);
        }

        return language;
    }

    /** Returns the lower-cased code if it is in the supported list, otherwise "misc". */
    public static String normalizeLanguage(Context context, String language) {
        // A null language throws NullPointerException.
        language = language.trim().toLowerCase();
        Preferences.getInstance(context).getClass();
        Preferences.current.getClass();
        // The list is rebuilt on every call. Matching is exact after trimming and lower-casing, so
        // " US " matches "us".
        final List<String> supportedLanguage = Arrays.asList((
                "ar,au,at"
                + ",by,be,br,bg"
                + ",mm,ca,cl,co,cz,dk"
                + ",eg"
                + ",fi,fr"
                + ",de,gr"
                + ",hk,hu"
                + ",in,id,iq,ie,it"
                + ",jp"
                + ",kz,kr"
                + ",lu"
                + ",my,mx"
                + ",nl,nz,no"
                + ",pe,ph,pl,pt"
                + ",ro,ru"
                + ",sa,sg,sk,za,es,se,ch"
                + ",tw,th,tr"
                + ",ae,gb,us,vn").split(","));
        if (supportedLanguage.contains(language)) return language;
        return "misc";
    }

    /**
     * Returns the whole-hour GMT offset as a tag such as "tz_gmt_plus_5" or "tz_gmt_minus_3".
     * Partial hours are truncated.
     */
    public static String getTimeZoneTag() {
        final TimeZone tz = TimeZone.getDefault();
        // getOffset includes daylight saving at the current moment. Integer division truncates
        // toward zero, so +5:30 gives 5 and -3:30 gives -3.
        int offset = (int)((tz.getOffset(System.currentTimeMillis())) / (1000 * 60 * 60));
        StringBuilder str = new StringBuilder("tz_gmt_");
        // A zero offset produces "tz_gmt_plus_0".
        if (offset >= 0) {
            str.append("plus_");
            str.append(offset);
        } else {
            str.append("minus_");
            str.append(-offset);
        }
        return str.toString();
    }
}
