/*
 * Handles clicks for several unrelated screens, with the integer actionId picking what to do and
 * how to cast target. The caller must pair each id with the matching target type, or the cast
 * throws ClassCastException: 0 pairs with PreviewCodeActivity, 1 with ScanResultProductActivity, 2
 * with the fake-region dialog, 3 with EnterBarcodeDialog and 4 with HistoryFragment. Any other id
 * falls to the default case and must come with a BrowserActionDialog.
 */
package app.callback2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import analytics.tracker.AnalyticsManager;
import app.browser.dialog.BrowserActionDialog;
import app.callback.HistoryFragment;
import app.dispatch.Analytics;
import app.dispatch.CallbackAdapter;
import app.model.filter.ProductInfo;
import app.scanner.dialog.EnterBarcodeDialog;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;

import permission.PermissionUtils;

import java.util.Objects;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ActionClickListener
        implements View.OnClickListener {

    /**
     * actionId selects the switch case in onClick. The case labels are its full set of meaningful
     * values.
     */
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: {
                PreviewCodeActivity activity = (PreviewCodeActivity) target;
                AnalyticsManager.getInstance().sendEvent("CLK_Download_CreateResult", null);
                int sdk = Build.VERSION.SDK_INT;
                // On SDK 30 and higher the image is saved straight away. Below 30, it is saved
                // only if write-storage permission is already held.
                if (sdk >= 30) {
                    activity.saveQrCodeImage();
                } else if (sdk < 30 && !PermissionUtils.hasPermission(activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Without the permission the save is skipped for this click, and the early
                    // return also skips the break. The request's result goes to CallbackAdapter
                    // with id 9.
                    activity.appBootstrap.requestPermissions(new String[]{
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            new CallbackAdapter(activity, 9), true, false);
                    return;
                } else {
                    activity.saveQrCodeImage();
                }
                break;
            }
            case 1: {
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                Analytics.sendEventWithParam("source", "Amazon",
                        AnalyticsManager.getInstance(), "click_shop_search");
                String fullName;
                if (activity.product != null) {
                    ProductInfo info = activity.product;
                    String url = info.amazonUrl;
                    if (url != null) {
                        fullName = url;
                    } else if (info.asin != null) {
                        fullName = "https://www.amazon.com/s?k=" + info.asin;
                    } else {
                        fullName = "https://www.amazon.com/s?k=" + Uri.encode(activity.rawContent);
                    }
                } else {
                    fullName = "https://www.amazon.com/s?k=" + Uri.encode(activity.rawContent);
                }
                activity.openBrowserWithAd(fullName);
                break;
            }
            case 2: {
                DeveloperActivity.FakeRegionDialogFragment callback = (DeveloperActivity.FakeRegionDialogFragment) target;
                DeveloperActivity dashboard = (DeveloperActivity) callback.getActivity();
                Editable editable = callback.regionInput.getText();
                Objects.requireNonNull(editable);
                String text = editable.toString();
                // The emptiness check runs before trim, so text made only of spaces passes it and
                // is stored as an empty region.
                if (TextUtils.isEmpty(text)) {

                    // An empty input shakes the field and leaves the dialog open for another try.
                    Animation anim = AnimationUtils.loadAnimation(dashboard, R.anim.shake);
                    callback.regionInput.startAnimation(anim);
                } else {
                    // Input is trimmed and upper-cased before it is stored, so " us " is saved as
                    // "US".
                    String region = text.trim().toUpperCase();
                    SharedPreferences.Editor editor = null;
                    SharedPreferences sp = dashboard.getSharedPreferences(
                            "main", Context.MODE_PRIVATE);
                    if (sp != null) editor = sp.edit();
                    if (editor != null) {
                        editor.putString("fake_region", region);
                        editor.apply();
                    }
                    // The debug list is refreshed after the preference is written, so it can read
                    // the new fake_region, and only then is the dialog dismissed.
                    dashboard.populateDebugList();
                    callback.dismiss();
                }
                break;
            }
            case 3: {
                EnterBarcodeDialog dialog = (EnterBarcodeDialog) target;
                // The keyboard is hidden only when the dialog has a view. The event is sent and dismissAllowingStateLoss
                // called either way.
                View view = dialog.getView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                AnalyticsManager.getInstance().sendEvent("CLK_Input_Cancel", null);
                dialog.dismissAllowingStateLoss();
                break;
            }
            // Java matches cases by value, not position, so this default placed before case 4
            // still catches only ids other than 0 to 4.
            default: {
                BrowserActionDialog dialog = (BrowserActionDialog) target;
                WebBrowserActivity activity = (WebBrowserActivity) dialog.getActivity();
                // Nothing happens when getActivity() returns null.
                if (activity != null) {
                    dialog.performAction(activity);
                }
                break;
            }
            case 4: {
                HistoryFragment fragment = (HistoryFragment) target;
                // Closing the filter panel also resets the title bar icon: the filter icon when no
                // filters are chosen, and the unfilter icon when some are.
                fragment.filterContainer.setVisibility(View.GONE);
                if (fragment.filterList.isEmpty()) {
                    fragment.filterItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_history_filter);
                } else {
                    fragment.filterItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_history_unfilter);
                }
                // The new icon holder takes effect only once the right-side buttons are rebuilt
                // here.
                fragment.titleBar2.updateRightButtons();
                HistoryFragment.logger.debug("start filter");
                break;
            }
        }
    }
}
