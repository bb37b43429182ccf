package app.contract;

import app.db.ScanHistoryCursor;
import mvp.SceneProvider;

/** The scan history page, as its presenter sees it. */
public interface ScanHistoryView extends SceneProvider {
    void onScanHistoryLoaded(ScanHistoryCursor cursor);

    /** Clearing the history started; its progress shows under the caller's tag. */
    void onClearHistoryRequested(String tag);

    /** Clearing the history ended. */
    void onClearResult(boolean success);
}
