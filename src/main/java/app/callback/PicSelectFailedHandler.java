/*
 * Handles both outcomes of decoding a selected picture with ZXing. Each outcome sends an
 * "ACT_PicSelectDone" analytics event whose success flag is "true" or "false". A decoded Result is
 * then posted through the app holder in a MultiTaskRunnable2 with code 8, and a failure posts a
 * TaskRunnable2 with code 7.
 */
package app.callback;

import com.google.zxing.Result;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;
import app.dispatch.MultiTaskRunnable2;
import app.dispatch.TaskRunnable2;
import app.log.AppHolder;
import picker.ResultCallback;

public final class PicSelectFailedHandler implements ResultCallback {
    public final MainFragment host;
    public PicSelectFailedHandler(MainFragment homeScanFragment) {
        host = homeScanFragment;
    }

    @Override
    public final void onPicDecoded(Result result) {
        HashMap hashMap = new HashMap();
        hashMap.put("success", "true");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        AppHolder.post(new MultiTaskRunnable2(8, this, result));
    }

    @Override
    public final void onPicSelectFailed() {
        HashMap hashMap = new HashMap();
        hashMap.put("success", "false");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        AppHolder.post(new TaskRunnable2(this, 7));
    }
}
