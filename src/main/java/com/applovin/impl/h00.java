// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): background tasks chosen by mode.
package com.applovin.impl;

public final class h00 implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public h00(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here (2, 3) do nothing.
    @Override
    public void run() {
        if (mode == 2) { // find by picture: upload the picture, then ask the scan API for the result page
            app.model.filter.AiScanUploadInfo info = (app.model.filter.AiScanUploadInfo) a1;
            app.contract.FindByPicView view = (app.contract.FindByPicView) a2;
            String url = null;
            try {
                com.google.android.gms.internal.ads.qr2 upload = app.feature.ScanApiClient.getUploadPresignedInfo(info);
                if (upload != null && app.feature.ScanApiClient.uploadImage(info.uri, upload, view.getContext())) {
                    // Animal and plant scans go to the AI scan API (as in FindByPicActivity.processImage); the rest to the lens API.
                    boolean isAiScan = "ANIMAL".equals(info.scanType) || "PLANT".equals(info.scanType);
                    url = isAiScan ? app.feature.ScanApiClient.requestAiScanUrl(info, upload.d) : app.feature.ScanApiClient.fetchGlensUrl(upload.d);
                }
            } catch (java.io.IOException e) {
                com.obmeren.qrcode.main.ui.presenter.FindByPicPresenter.logger.error(null, e);
            }
            String result = url;
            app.log.AppHolder.post(() -> {
                if (android.text.TextUtils.isEmpty(result)) {
                    view.onLensUrlGetFailed();
                } else {
                    view.onLensUrlGet(result);
                }
            });
        }
        if (mode == 3) { // acknowledge a verified purchase with the store
            app.billing.BillingManager manager = (app.billing.BillingManager) a0;
            if (manager.billingClient != null) {
                manager.billingClient.acknowledgePurchase((String) a1, (app.billing2.AcknowledgeCallback) a2);
            }
        }
    }
}
