/*
 * Result action, shown with the ads icon and the given title, that logs a remove-ads click tagged
 * with the scan result's type name. It then opens the upgrade screen with the source
 * "ResultAction".
 */
package app.callback2;

import android.app.Activity;

import analytics.tracker.AnalyticsManager;

import app.model.filter.ScanResult;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class RemoveAdsResultAction extends ScanResult.ResultAction {
    public final ScanResultActivity activity;

    public RemoveAdsResultAction(ScanResultActivity scanResultActivity, String str) {
        super(R.drawable.ic_vector_action_ads, str);
        this.activity = scanResultActivity;
    }

    @Override
    public final void execute(Activity activity2) {
        AnalyticsManager instance = AnalyticsManager.getInstance();
        HashMap hashMap = new HashMap();
        ScanResultActivity scanResultActivity = this.activity;
        hashMap.put("scene", scanResultActivity.resultInfo.type.name());
        instance.sendEvent("CLK_RemoveAdds_ScanResult", hashMap);
        ProLicenseUpgradeActivity.launchFromMedia(scanResultActivity, "ResultAction");
    }
}
