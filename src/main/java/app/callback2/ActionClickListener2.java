/*
 * Dispatches one view click to one of six actions, chosen by the type code given at construction,
 * and casts the stored target to the class that code expects. One listener class thus serves a
 * product result screen, the scan history list, the scan screen's camera-permission prompt, an
 * update dialog, a URL edit screen and a download dialog. Type and target are fixed for the
 * listener's life. A mismatched pair is not caught when the listener is built; it fails with a
 * ClassCastException on the first click.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserEditUrlActivity;

import app.dispatch.SwitchCallback;
import app.browser.dialog.DownloadDialog;
import app.callback.MainFragment;
import app.callback.ScanHistoryFragment;
import app.log.TagLogger;
import app.util2.ShareUtils;
import analytics.tracker.AnalyticsManager;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 pick named cases, and any other value falls to the
     * download-dialog branch.
     */
    public final int type;
    /**
     * Object that the chosen branch casts and acts on; its class must match the type code.
     */
    public final Object target;

    public ActionClickListener2(Object target, int type) {
            this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
                TagLogger tagLogger = ScanResultProductActivity.LOG;
                activity.onViewCodeClicked();
                return;
            }
            case 1: {
                ScanHistoryFragment historyFragment = (ScanHistoryFragment) this.target;
                TagLogger tagLogger2 = ScanHistoryFragment.LOG;
                historyFragment.getClass();
                // The delete-click event is sent even when nothing is selected. The confirmation
                // dialog appears only when the adapter's selection is non-empty, so with no
                // selection the click does nothing but send the event.
                AnalyticsManager.getInstance().sendEvent("CLK_Delete_ScannedHistory", null);
                if (!historyFragment.historyAdapter.selectedItems.isEmpty()) {
                    historyFragment.showDialog(
                            new ScanHistoryFragment.ClearSelectedConfirmDialog(),
                            "ConfirmDeleteHistoriesDialogFragment");
                }
                return;
            }
            case 2: {
                MainFragment scanFragment = (MainFragment) this.target;
                // Once permission was denied, the request is not repeated and the user is sent to
                // the system app-details settings instead. permissionDenied is cleared, so a later
                // click takes the request branch again, and permissionRequestPending is set.
                if (scanFragment.permissionDenied) {
                    AnalyticsManager.getInstance().sendEvent("CLK_OpenSettings", null);
                    scanFragment.permissionDenied = false;
                    scanFragment.permissionRequestPending = true;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    StringBuilder uri = new StringBuilder();
                    int defaultValue = ShareUtils.defaultValue;
                    // The data URI has the form package:<name>, which the app-details settings
                    // action uses to choose whose page to open; here the name is hard-coded.
                    uri.append("package:");
                    uri.append("qrscanner.qrcode.barcode.reader.qrcodegenerator");
                    intent.setData(Uri.parse(uri.toString()));
                    scanFragment.startActivity(intent);
                } else {
                    AnalyticsManager.getInstance().sendEvent("CLK_Allow_GrantPermission_Explanation_Scan", null);
                    AnalyticsManager.getInstance().sendEvent("ACT_ShowGrantPermission_Explanation2_Scan", null);
                    // Requests the camera permission through the fragment's requester, with the
                    // result routed to a SwitchCallback built with code 7 around a HostBinding of
                    // the fragment.
                    scanFragment.permissionRequester.requestPermissions(new String[]{"android.permission.CAMERA"},
                            new SwitchCallback(new app.callback.HostBinding(scanFragment), 7), false, true);
                }
                return;
            }
            case 3: {
                FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment dialogFragment =
                        (FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment) this.target;
                int defaultValue = FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment.DEFAULT_VALUE;
                dialogFragment.dismiss();
                return;
            }
            case 4: {
                WebBrowserEditUrlActivity editUrlActivity = (WebBrowserEditUrlActivity) this.target;
                // Setting null text empties the URL field.
                editUrlActivity.urlEditText.setText((CharSequence) null);
                return;
            }
            default: {
                DownloadDialog downloadDialog = (DownloadDialog) this.target;
                int defaultValue = DownloadDialog.DEFAULT_VALUE;
                downloadDialog.getClass();
                analytics.tracker.AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                analyticsManager.sendEvent("CLK_CancelDownload_DownloadDialog", null);
                // getActivity is null once the dialog is detached, and then dismissal is skipped.
                // Otherwise the host is cast to WebBrowserActivity, so any other host class fails
                // here.
                Activity activity2 = downloadDialog.getActivity();
                if (activity2 != null) {
                    WebBrowserActivity webBrowserActivity = (WebBrowserActivity) activity2;
                    downloadDialog.dismissSafely(webBrowserActivity);
                }
            }
        }
    }
}
