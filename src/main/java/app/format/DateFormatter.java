package app.format;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates and times of the history lists. */
public final class DateFormatter {
    private DateFormatter() {}

    /** The day of {@code timeMillis} as yyyy-MM-dd, the key the history groups its items by (see DailyRecord). */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The time of day of {@code timeMillis} in the user's 12/24-hour setting. */
    public static String formatTime(Context context, long timeMillis) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date(timeMillis));
    }
}
