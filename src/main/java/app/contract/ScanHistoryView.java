package app.contract;

import app.db.ScanHistoryCursor;
import mvp.SceneProvider;

/** The scan history page, as its presenter sees it. */
public interface ScanHistoryView extends SceneProvider {
    void onScanHistoryLoaded(ScanHistoryCursor cursor);
}
