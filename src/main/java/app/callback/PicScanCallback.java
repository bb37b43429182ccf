/*
 * Receives the barcode results decoded from a chosen picture. Each outcome sends an
 * "ACT_PicSelectDone" analytics event with a success flag and then posts follow-up work through
 * the app holder. Results go in a MultiTask with code 11; an error is logged and posted as an
 * ActionRunnable with code 4.
 */
package app.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.tracker.AnalyticsManager;
import app.callbacks.ActionRunnable;
import app.callbacks.MultiTask;
import app.log.AppHolder;
import barcode.MlKitBarcodeHelper.BarcodeErrorCallback;
import app.model.filter.ScanResult;
import app.util.ListUtils;

public final class PicScanCallback implements BarcodeErrorCallback {

    public final MainFragment host;

    public PicScanCallback(MainFragment homeScanFragment) {
        this.host = homeScanFragment;
    }

    @Override
    public final void onBarcodesScanned(List<ScanResult> list) {
        MainFragment homeScanFragment = host;
        // A result that arrives after the fragment has left its activity is dropped, including its
        // analytics event.
        if (homeScanFragment.isDetached() || homeScanFragment.getActivity() == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("success", "true");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        // The results are copied into an ArrayList before being handed to the posted task.
        ArrayList scanResults = ListUtils.toArrayList(list);
        AppHolder.post(new MultiTask(11, this, scanResults));
    }

    @Override
    public final void onError(Exception e) {
        MainFragment.LOG.error("onScannerFailed ===" + e.getMessage(), null);
        HashMap hashMap = new HashMap();
        hashMap.put("success", "false");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        AppHolder.post(new ActionRunnable(this, 4));
    }
}
