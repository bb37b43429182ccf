/*
 * Formats an axis value, read as seconds since the epoch, as MM-dd text. The fraction is dropped
 * before scaling to milliseconds, so 86400.7 becomes 86400000 ms.
 */
package app.feature;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MonthDayAxisFormatter extends t7.c_2 {
    @Override
    public final String a(float value) {
        Date date = new Date((long) value * 1000);
        return new SimpleDateFormat("MM-dd").format(date);
    }
}
