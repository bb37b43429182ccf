/*
 * Unrelated static helpers sit beside two callback roles. Language codes 1 to 18 map to flag
 * drawables and language tags, and any other code throws. The remaining helpers do integer index
 * arithmetic, convert a duration to milliseconds for sj_2, append to StringBuilders, build
 * IndexedEntry objects, and name storage formats. As an InstanceFactory, the class hands creation
 * to FirebaseSessionsRegistrar.a. As an OnCompleteListener, it posts an AppInitRunnable on every
 * task completion.
 */
package app.remoteconfig;

import com.applovin.impl.sj_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.dispatch.Analytics;
import app.log.AppHolder;
import app.inject.DependencyResolver;
import app.inject.InstanceFactory;
import entries.EntryValue;
import entries.IndexedEntry;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import tasks.AppInitRunnable;

public final class LanguageResourceHelper
        implements OnCompleteListener, InstanceFactory {

    /**
     * The count of 18 matches the language codes accepted by getFlagDrawable and getLanguageTag.
     */
    public static int[] buildValues() {
        return Analytics.enumValues(18);
    }

    /**
     * Only codes 1 to 18 are valid; the default branch executes throw null, which raises a
     * NullPointerException.
     */
    public static int getFlagDrawable(int language) {
        int flagDrawable;
        switch (language) {
            case 1:  flagDrawable = R.drawable.img_language_usa; break;
            case 2:  flagDrawable = R.drawable.img_language_french; break;
            case 3:  flagDrawable = R.drawable.img_language_spanish; break;
            case 4:  flagDrawable = R.drawable.img_language_russian; break;
            case 5:  flagDrawable = R.drawable.img_language_portuguese; break;
            case 6:  flagDrawable = R.drawable.img_language_italy; break;
            case 7:  flagDrawable = R.drawable.img_language_german; break;
            case 8:  flagDrawable = R.drawable.img_language_arab; break;
            case 9:  flagDrawable = R.drawable.img_language_thailand; break;
            case 10: flagDrawable = R.drawable.img_language_vietnam; break;
            case 11: flagDrawable = R.drawable.img_language_indonesia; break;
            case 12: flagDrawable = R.drawable.img_language_turkey; break;
            case 13: flagDrawable = R.drawable.img_language_japanese; break;
            case 14: flagDrawable = R.drawable.img_language_korea; break;
            case 15: flagDrawable = R.drawable.img_language_india; break;
            case 16: flagDrawable = R.drawable.img_language_chinese; break;
            case 17: flagDrawable = R.drawable.img_language_tw; break;
            case 18: flagDrawable = R.drawable.img_language_hk; break;
            default: throw null;
        }
        return flagDrawable;
    }

    /**
     * Uses the same 1 to 18 range as getFlagDrawable, with the same NullPointerException for any
     * other code.
     */
    public static String getLanguageTag(int languageCode) {
        String language;
        switch (languageCode) {
            case 1:  language = ""; break;
            case 2:  language = ""; break;
            case 3:  language = ""; break;
            case 4:  language = ""; break;
            case 5:  language = ""; break;
            case 6:  language = ""; break;
            case 7:  language = ""; break;
            case 8:  language = ""; break;
            case 9:  language = ""; break;
            case 10: language = ""; break;
            case 11: language = ""; break;
            case 12: language = ""; break;
            case 13: language = ""; break;
            case 14: language = ""; break;
            case 15: language = ""; break;
            case 16: language = ""; break;
            case 17: language = ""; break;
            case 18: language = ""; break;
            default: throw null;
        }
        return language;
    }

    /**
     * Integer division truncates before doubling. Example: value 7, divisor 2, offset 1 gives
     * quotient 3, then 3 + 3 + 1 = 7. A divisor of 0 throws ArithmeticException.
     */
    public static int computeIndex(int value, int divisor, int offset) {
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    /**
     * The duration is converted to milliseconds before boxing. Example: TimeUnit.SECONDS with 5
     * passes 5000 with the key to sj_2.a.
     */
    public static sj_2 makeTimedValue(TimeUnit unit, long duration, String key) {
        return sj_2.a(key, Long.valueOf(unit.toMillis(duration)));
    }

    /**
     * Appends the number and then the char. The returned string holds everything already in the
     * builder, not just the two appended values.
     */
    public static String appendCharAndInt(StringBuilder builder, int number, char suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the four strings in order; like appendCharAndInt, it returns the builder's whole
     * contents.
     */
    public static String concatStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * The returned entry is built from index and value alone.
     */
    public static IndexedEntry newMapEntry(HashMap map, int index, EntryValue value) {
        Collections.unmodifiableMap(new HashMap<>(map));
        IndexedEntry entry = new IndexedEntry(index, value);
        return entry;
    }

    /**
     * Codes 1 to 4 map to format names. Any other code returns the four-letter text "null", not a
     * null reference.
     */
    public static String getStorageFormatName(int format) {
        String name;
        if (format == 1) {
            name = "PRIV";
        } else if (format == 2) {
            name = "YUV";
        } else if (format == 3) {
            name = "JPEG";
        } else if (format == 4) {
            name = "RAW";
        } else {
            name = "null";
        }

        return name;
    }

    @Override
    public Object create(DependencyResolver input) {
        return FirebaseSessionsRegistrar.a(input);
    }

    /**
     * The task's outcome is not inspected; the same AppInitRunnable is posted on success or
     * failure.
     */
    @Override
    public void onComplete(Task task) {
        AppHolder.post(new AppInitRunnable(1, null, null));
    }
}
