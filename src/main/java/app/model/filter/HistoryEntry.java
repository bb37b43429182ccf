package app.model.filter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class HistoryEntry {

    public final Long seed;
    public final String date;

    public final ScanHistoryItem scan;

    public final boolean isHeader;
    public boolean selected = false;

    /**
     * Wraps a stored scan; date is its scan day, formatted in the default locale.
     */
    public HistoryEntry(ScanHistoryItem scan, Long seed) {
        isHeader = false;

        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(scan.scanTime));
        this.scan = scan;
        this.seed = seed;
    }

    /**
     * Creates a date header with an empty scan and a random seed. time only sets the date.
     */
    public HistoryEntry(long time) {
        isHeader = true;

        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        scan = new ScanHistoryItem();
        seed = new Random().nextLong();
    }
}
