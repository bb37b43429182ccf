package app.contract;

import java.util.Set;

import app.mvp.Presenter;

/** What the scan history page asks of its presenter. */
public interface ScanHistoryContract extends Presenter {
    void loadHistory();

    /** Deletes every scan in the history. */
    void clearAllHistories();

    /** Deletes the scans with these ids. */
    void deleteScans(Set set);
}
