/*
 * Formats an axis value, read as seconds since the epoch, as yyyy-MM-dd text, dropping the
 * fraction before scaling to milliseconds.
 */
package app.feature;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class YearMonthDayAxisFormatter extends t7.c_2 {
    @Override
    public final String b(float value) {
        Date date = new Date((long) value * 1000);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
