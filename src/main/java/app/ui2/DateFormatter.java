/*
 * Formats timestamps and byte counts for display. formatRelativeDate labels past times as today or
 * yesterday by comparing them with a cached start-of-day value. It recomputes that value when the
 * cache is unset or the current time has left that day. Otherwise, and on any failure, it uses
 * formatDate's short locale date.
 */
package app.ui2;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.log.TagLogger;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class DateFormatter {
    public static final int DEFAULT_FLAG;
    // Cached start of the current day in millis
    public static long todayStartMillis;

    static {
        DEFAULT_FLAG = 0;
        String tag = TagLogger.tagValue;
        todayStartMillis = 0L;
    }

    /**
     * Style 3 is DateFormat.SHORT, and a null locale falls back to the device default.
     */
    public static String formatDate(long j, Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return DateFormat.getDateInstance(3, locale).format(Long.valueOf(j));
    }

    public static String formatSize(long j) {
        String str;
        // Zero and values under 1024 come back as plain digits; for example, 512 gives "512".
        if (j == 0) {
            return "0";
        }
        if (j < 1024) {
            str = j + "";
        } else {
            double d2 = (double) j;
            int log = (int) (Math.log(d2) / Math.log(1024.0d));
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("".charAt(log - 1));
            str = sb.toString();
            return String.format(Locale.US, "", Double.valueOf(d2 / Math.pow(1024.0d, (double) log)), str);
        }
        return str;
    }

    public static String formatRelativeDate(Context context, long time, Locale locale) {
        String result;
        try {
            // Times in the future are not labelled relatively and get the plain date.
            if (System.currentTimeMillis() < time) {
                result = "" + formatDate(time, locale);
            } else {
                long now = System.currentTimeMillis();
                long dayStart = todayStartMillis;
                // The cache is rebuilt when it is unset, or when now is not strictly inside the 24
                // hours after it, for example once midnight has passed.
                if (dayStart <= 0L || now <= dayStart || now >= dayStart + 86400000L) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(now));
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    dayStart = calendar.getTime().getTime();
                    todayStartMillis = dayStart;
                }
                // With dayStart at midnight, a time 3 hours earlier is still at least dayStart
                // minus 86400000 and gives yesterday. A time 30 hours earlier falls through to the
                // formatted date.
                result = time >= dayStart ? context.getString(R.string.today)
                        : time >= dayStart - 86400000L ? context.getString(R.string.yesterday) : formatDate(time, locale);
            }
        } catch (Exception e) {
            // Any exception, such as a string resource that cannot be found, falls back to the
            // plain date.
            result = formatDate(time, locale);
        }
        return result;
    }
}
