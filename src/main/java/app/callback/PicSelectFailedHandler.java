package app.callback;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;
import app.dispatch.TaskRunnable2;
import app.log.AppHolder;
import picker.ResultCallback;

public final class PicSelectFailedHandler implements ResultCallback {
    public final HomeScanFragment host;
    public PicSelectFailedHandler(HomeScanFragment homeScanFragment) {
        host = homeScanFragment;
    }

    public final void onPicSelectFailed() {
        HashMap hashMap = new HashMap();
        hashMap.put("success", "false");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        AppHolder.post(new TaskRunnable2(this, 7));
    }
}
