/*
 * Copies a scan result's text to the clipboard, logs an analytics event tagged with the result's
 * type and confirms with a short toast.
 */
package app.model.filter;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;
import app.util2.ShareUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class CopyResultAction extends ScanResult.ResultAction {
    public final ScanResult result;

    public CopyResultAction(ScanResult result, String executeSecond) {
        super(R.drawable.ic_vector_action_copy, executeSecond);
        this.result = result;
    }

    @Override
    public void execute(Activity activity) {
        // The "scene" value is the enum constant name of the result type. The event is sent before
        // the copy happens.
        AnalyticsManager.getInstance().sendEvent("CLK_Copy_ScanResult", new HashMap<String, String>() {{
            put("scene", result.type.name());
        }});

        ShareUtils.copyToClipboard(activity, result.result.text);
        Toast.makeText(activity, activity.getString(R.string.toast_copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
