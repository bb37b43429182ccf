package app.ads;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.view.TitleBar;

/** The share button of the scan result: reports the click and offers the share choices. */
public final class AdUnitConfig implements TitleBar.ButtonAction {
    public final ScanResultActivity activity;

    public AdUnitConfig(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", "ScanResult");
        AnalyticsManager.getInstance().sendEvent("CLK_Share", params);
        new ScanResultActivity.ShareDialogFragment().showNamed(this.activity, "ChooseShareDialogFragment");
    }
}
