/*
 * A row in a date-grouped list. It is either a header holding only a formatted day, or an entry
 * wrapping a FavoriteItem whose addTime gives the same yyyy-MM-dd day string. The mutable selected
 * flag sits apart from the final content.
 */
package app.model.filter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class DailyRecord {
    public final boolean isHeader;
    public final String date;
    public final FavoriteItem data;
    public final Long randomId;
    public boolean selected = false;

    /**
     * Date header: empty FavoriteItem and a random id. The date uses the default locale and time
     * zone, e.g. "2024-03-05".
     */
    public DailyRecord(long timestamp) {
        this.isHeader = true;
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestamp));
        this.data = new FavoriteItem();
        this.randomId = new Random().nextLong();
    }
    /**
     * The id is taken exactly as the caller passes it. data must be non-null because its addTime
     * is read.
     */
    public DailyRecord(FavoriteItem data, Long randomId) {
        this.isHeader = false;
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(data.addTime));
        this.data = data;
        this.randomId = randomId;
    }
}
