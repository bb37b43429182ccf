/*
 * Routes several UI callbacks (fragment results, activity results, title-bar buttons and
 * ad-callback dispatch) to one stored target object, with an int kind choosing which
 * screen-specific body runs. Every branch casts target directly, so the creator must pair each
 * kind with a target of the matching class. Fragment results always drive the home scan fragment's
 * try-now flow. Activity results either close the settings screen's browser dialog or deliver a
 * file-chooser pick to the browser. Title-bar actions cover search mode, saving a scan result,
 * licence loading and browser tabs, and call hands target to listener.onIlrdInfo.
 */
package app.ads;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserManageTabActivity;

import java.util.HashMap;

import app.adtype.AdType;
import ads.IlrdInfo;
import app.browser.dialog.DefaultBrowserDialog;
import contract.ManageTabPresenter;
import app.callback2.CaptureHandler;
import app.callback.MainFragment;

public final class ActivityActionHandler implements com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher, TitleBar.ButtonAction, androidx.activity.result.ActivityResultCallback, FragmentResultListener {
    // Selects which callback body runs for the shared target.
    public final int kind;
    /**
     * Cast to a different class in each branch; a target whose class does not match the kind
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public ActivityActionHandler(Object obj, int i10) {
        kind = i10;
        target = obj;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        // Ignores kind: any use as a FragmentResultListener assumes the target is a MainFragment.
        MainFragment homeScanFragment = (MainFragment) target;
        // The interstitial path is taken only when placement I_AfterScanNowTips is allowed and an
        // ad is ready; if either check fails, the try-now dialog is shown directly with no ad.
        if (!com.velvotra.core.AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScanNowTips") || !com.velvotra.core.AdsManager.getInstance().isAdReady()) {
            homeScanFragment.showTryNowDialog();
        } else {
            // The listener is built around the same fragment, in place of the direct
            // showTryNowDialog call made by the other branch.
            com.velvotra.core.AdsManager.getInstance().showInterstitialAd(homeScanFragment.requireActivity(), "I_AfterScanNowTips", new app.callback.TryNowDialogListener(homeScanFragment));
        }
        // Runs after either branch, so scanning restarts whether or not an ad was shown; the null
        // check covers a fragment whose capture handler is not set.
        CaptureHandler captureHandler = homeScanFragment.captureHandler;
        if (captureHandler != null) {
            captureHandler.restart();
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Kind 4 serves the settings screen; every other kind is treated as the browser's
        // file-chooser result.
        switch (kind) {
            case 4:
                // findFragmentByTag returns null when no dialog with that tag is attached, and
                // that case is skipped.
                DefaultBrowserDialog defaultBrowserDialog = (DefaultBrowserDialog) ((SettingsActivity) target).getSupportFragmentManager().findFragmentByTag("WebBrowserDefaultDialog");
                if (defaultBrowserDialog != null) {
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // can throw when the result arrives after the activity's state was saved.
                    defaultBrowserDialog.dismissAllowingStateLoss();
                }
                break;
            default:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                WebBrowserActivity webBrowserActivity = (WebBrowserActivity) target;
                // A result code of -1 is Activity.RESULT_OK; a cancelled pick or a result without
                // an Intent delivers nothing to the callback.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    Uri uri = activityResult.getData().getData();
                    if (uri != null && webBrowserActivity.fileChooserCallback != null) {
                        // Only the Intent's single data Uri is passed, wrapped in a one-element
                        // array: one picked file yields new Uri[]{uri}.
                        webBrowserActivity.fileChooserCallback.onReceiveValue(new Uri[]{uri});
                    }
                }
                // Cleared on every path, success or not, so a later chooser request starts with no
                // leftover callback.
                webBrowserActivity.fileChooserCallback = null;
                break;
        }
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonAction
    public void onAction() {
        // Kind 2 enters search mode, kind 3 logs and saves the scan result, kind 9 restores purchases, and any other kind
        // adds a browser tab.
        switch (kind) {
            case 2:
                ((ChooseAppActivity) target).titleBar.setTitleMode(TitleBar.TitleMode.Search);
                break;
            case 3:
                ScanResultActivity scanResultActivity = (ScanResultActivity) target;
                HashMap<String, String> hashMap = new HashMap<>();
                // The event's scene value is the enum constant name of the result's type.
                hashMap.put("scene", scanResultActivity.resultInfo.type.name());
                analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_Save_ScanResult", hashMap);
                if (scanResultActivity.resultInfo != null) {
                    // Saving continues through ensureCodeBitmap, which receives a
                    // TokenConsumeListener bound to this activity.
                    scanResultActivity.ensureCodeBitmap(new app.dispatch.TokenConsumeListener(scanResultActivity));
                }
                break;
            case 9:
                // The licence screen's "restore purchased" button: refresh the licence from the store.
                ((com.welvelix.license.ui.activity.LicenseUpgradeActivity) target).getPresenter().setLoading(true);
                break;
            default:
                // Logs CLK_Add_BrowserManagePage and then calls clearTabs; the activity's
                // presenter is cast to ManageTabPresenter, so it must be of that type.
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) target;
                analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_Add_BrowserManagePage", null);
                ((ManageTabPresenter) webBrowserManageTabActivity.getPresenter()).clearTabs();
                break;
        }
    }

    @Override // com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher
    public void call(com.velvotra.core.AdsManager.AdsDefaultListener listener) {
        // Dispatcher path: the stored target must be the IlrdInfo object, which is handed
        // unchanged to the listener.
        listener.onIlrdInfo((IlrdInfo) target);
    }
}
