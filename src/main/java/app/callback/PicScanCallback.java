package app.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.tracker.AnalyticsManager;
import app.callbacks.ActionRunnable;
import app.callbacks.MultiTask;
import app.log.AppHolder;
import barcode.MlKitBarcodeHelper.BarcodeErrorCallback;
import scan.ScanResult;
import utils.ListUtils;

public final class PicScanCallback implements BarcodeErrorCallback {

    public final HomeScanFragment host;

    public PicScanCallback(HomeScanFragment homeScanFragment) {
        this.host = homeScanFragment;
    }

    @Override
    public final void onScanSuccess(List<ScanResult> list) {
        HomeScanFragment homeScanFragment = host;
        if (homeScanFragment.C || homeScanFragment.G() == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("success", "true");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        ArrayList scanResults = ListUtils.toArrayList(list);
        AppHolder.post(new MultiTask(11, this, scanResults));
    }

    @Override
    public final void onScanFailed(Exception e) {
        HomeScanFragment.logger.error("onScannerFailed ===" + e.getMessage(), null);
        HashMap hashMap = new HashMap();
        hashMap.put("success", "false");
        AnalyticsManager.getInstance().sendEvent("ACT_PicSelectDone", hashMap);
        AppHolder.post(new ActionRunnable(this, 4));
    }
}
