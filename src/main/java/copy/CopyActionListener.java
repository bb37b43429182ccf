/*
 * Handles the copy button in the product scan result's title bar: logs a click event with scene
 * ScanResult, puts the activity's raw scanned content on the clipboard and shows a short
 * confirmation toast.
 */
package copy;

import android.widget.Toast;

import analytics.tracker.AnalyticsManager;

import app.util2.ShareUtils;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Title-bar copy button of the product result: copies the scanned code. */
public final class CopyActionListener implements TitleBar.ButtonAction {
    public final ScanResultProductActivity activity;
    public final int kind;

    public CopyActionListener(ScanResultProductActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", "ScanResult");
        AnalyticsManager.getInstance().sendEvent("CLK_Copy_ScanResult", params);
        // rawContent is read from the activity at click time, so the copied text is whatever the
        // activity holds when the button is pressed.
        ShareUtils.copyToClipboard(activity, activity.rawContent);
        Toast.makeText(activity, activity.getString(R.string.toast_copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
