/*
 * Passes callbacks from many unrelated interfaces through one object that holds a target and an
 * integer type. Each interface method casts target to the single class it expects, so whoever
 * registers the object must pair it with a target of that class, or the call throws
 * ClassCastException. Only onActivityResult and attachCompleter branch on type. Results either act
 * on the target at once (starting an activity, refreshing tabs, printing, showing an ad) or are
 * wrapped in a task that runs now or waits in the host's pending-show queue.
 */
package app.dispatch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultCallback;

import analytics.tracker.AnalyticsManager;
import app.ads.AdmobInterstitialAdProvider;
import app.ads2.AdRetryHelper;
import app.ads2.NativeAdConfig;
import app.browser.dialog.DefaultBrowserDialog;
import app.callback.DocExportCloseCallback;
import app.callback.DocExportDialogFragment;
import app.callback.MainFragment;
import app.callbacks.MultiTask;
import app.dialog.DialogShowDismissHostDelegate;
import app.dialog.ThinkActivity;
import app.feature.QrPrinter;
import app.log.TagLogger;
import com.google.zxing.BarcodeFormat;
import com.velvotra.core.AdsManager;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.obmeren.qrcode.main.ui.activity.ChooseLanguageActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserManageTabActivity;
import com.aldaren.ui.view.BrowserMessageBar;

import config.RolloutsInterop;
import control.CaptureRequestControl;
import crash.RolloutsSubscriber;
import app.fragment.DialogFragmentBase;
import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import providers.Delegate;
import providers.Provider;
import mvp.PresenterActivity;
import contract.ManageTabPresenter;
import web.browser.WebBrowserUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ActionCallback implements CallbackToFutureAdapter.Resolver, AdRetryHelper.RetryCallback, Function, Delegate.Handler, ThinkListItemView.ItemClickListener, ActivityResultCallback, TitleBar.ButtonAction, DefaultBrowserDialog.OnResultListener, AdsManager.NativeAdListener, BrowserMessageBar.ActionListener {
    /**
     * Read only by onActivityResult (7 versus all others) and attachCompleter (0 versus all
     * others).
     */
    public final int type;
    public final Object target;

    public ActionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * True opens the system default-apps settings screen. False asks for the default browser
     * through the activity's resultLauncher, so the answer arrives at that launcher's callback and
     * not here.
     */
    @Override
    public final void onResult(boolean result) {
        SettingsActivity activity = (SettingsActivity)this.target;
        if (result) {
            int settingsMode = SettingsActivity.SETTINGS_MODE;
            activity.getClass();
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
            activity.startActivity(intent);
            return;
        }
        WebBrowserUtils.requestDefaultBrowser(activity, activity.resultLauncher);
    }

    @Override
    public final Object apply(Object object) {
        return AppLovinNativeAdImpl.b((AppLovinNativeAdImpl)this.target, (tl_2)object);
    }

    /**
     * A null Uri means no result came back. The two branches handle it differently.
     */
    @Override
    public final void onActivityResult(Object object) {
        switch (this.type) {
            // Type 7 expects FindByPicActivity as target and does nothing at all for a null Uri.
            case 7: {
                ThinkActivity activity = (FindByPicActivity)this.target;
                Uri uri = (Uri)object;
                TagLogger tagLogger = FindByPicActivity.LOG;
                activity.getClass();
                if (uri == null) break;
                String prefix = "delay until resume, url: ";
                String url = String.valueOf(uri);
                StringBuilder stringBuilder = new StringBuilder(prefix.length() + url.length());
                stringBuilder.append(prefix).append(url);
                FindByPicActivity.LOG.debug(stringBuilder.toString());
                MultiTask multiTask = new MultiTask(9, activity, uri);
                // While the activity is paused, the task goes into the delegate's pendingShows
                // list instead of running, as the "delay until resume" log says. Otherwise it runs
                // right away.
                if (activity.paused) {
                    DialogShowDismissHostDelegate dialogShowDismissHostDelegate = activity.dialogManager;
                    dialogShowDismissHostDelegate.getClass();
                    DialogShowDismissHostDelegate.PendingShow pendingShow = new DialogShowDismissHostDelegate.PendingShow(multiTask, null);
                    dialogShowDismissHostDelegate.pendingShows.add(pendingShow);
                    break;
                }
                multiTask.run();
                break;
            }
            // Every other type expects MainFragment. A non-null Uri is always queued, with no
            // paused check. A null Uri only logs ACT_PicSelectDone with success set to false.
            default: {
                DialogFragmentBase fragment = (MainFragment)this.target;
                Uri uri = (Uri)object;
                TagLogger tagLogger = MainFragment.LOG;
                fragment.getClass();
                if (uri != null) {
                    String prefix = "delay until resume, url: ";
                    String url = String.valueOf(uri);
                    StringBuilder stringBuilder = new StringBuilder(prefix.length() + url.length());
                    stringBuilder.append(prefix).append(url);
                    MainFragment.LOG.debug(stringBuilder.toString());
                    DeferredTask deferredTask = new DeferredTask(8, fragment, uri);
                    DialogShowDismissHostDelegate dialogShowDismissHostDelegate = fragment.dialogDelegate;
                    dialogShowDismissHostDelegate.getClass();
                    DialogShowDismissHostDelegate.PendingShow pendingShow = new DialogShowDismissHostDelegate.PendingShow(deferredTask, null);
                    dialogShowDismissHostDelegate.pendingShows.add(pendingShow);
                    break;
                }
                Analytics.logEvent("success", "false", AnalyticsManager.getInstance(), "ACT_PicSelectDone");
            }
        }
    }

    /**
     * Stores languageCodes[position] under "language" in the "main" preferences, then ends the
     * app's own process. A position outside the array throws before anything is written.
     */
    @Override
    public final void onItemClick(int position, int id) {
        ChooseLanguageActivity activity = (ChooseLanguageActivity)this.target;
        String language = activity.languageCodes[position];
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putString("language", language);
            editor.apply();
        }
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (editor2 != null) {
            // This editor has no changes, but commit is synchronous, unlike the apply above, and
            // it returns only after its write attempt, before the process is killed.
            editor2.commit();
        }
        String prefix = "Change language to ";
        String code = String.valueOf(activity.languageCodes[position]);
        StringBuilder stringBuilder = new StringBuilder(prefix.length() + code.length());
        stringBuilder.append(prefix).append(code);
        ChooseLanguageActivity.LOG.debug(stringBuilder.toString());
        // Nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Once the deferred provider is available, registers the target as a subscriber on the
     * RolloutsInterop it supplies. The debug line is written only when level 3 (DEBUG) is loggable
     * for that tag.
     */
    @Override
    public final void handle(Provider crashlyticsDeferredDependencyProvider) {
        RolloutsSubscriber crashlyticsController = (RolloutsSubscriber)this.target;
        ((RolloutsInterop)crashlyticsDeferredDependencyProvider.get()).register(crashlyticsController);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    /**
     * Retry hook: it reloads the interstitial by calling doLoadAd on the target again.
     */
    @Override
    public final void onRetry() {
        ((AdmobInterstitialAdProvider)this.target).doLoadAd();
    }

    /**
     * The returned string labels the future for CallbackToFutureAdapter. The completer goes on to
     * whoever finishes the work.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            default: {
                // Hands the control and completer to a DispatchRunnable2 in mode 1 on the
                // control's executor, not inline.
                CaptureRequestControl control = (CaptureRequestControl)this.target;
                control.getClass();
                control.executor.execute(new DispatchRunnable2(1, control, completer));
                return "addCaptureRequestOptions";
            }

            // Type 0 asks the torch control to turn on and to finish the future through the
            // completer.
            case 0: {
                ((CapturePipeline.TorchTask)this.target).control.torchControl.enableTorch(completer, true);
                return "TorchOn";
            }
        }
    }

    /**
     * Reloads the tab list through the presenter, which must be a ManageTabPresenter or the cast
     * throws.
     */
    @Override
    public final void onMessageBarAction() {
        PresenterActivity activity = (WebBrowserManageTabActivity)this.target;
        int noAnimation = WebBrowserManageTabActivity.NO_ANIMATION;
        ((ManageTabPresenter) activity.getPresenter()).refreshTabs();
    }

    /**
     * Logs CLK_Print_CreateResult, then prints the activity's qrContent as QR_CODE using its base
     * context.
     */
    @Override
    public final void onAction() {
        PreviewCodeActivity activity = (PreviewCodeActivity)this.target;
        TagLogger tagLogger = PreviewCodeActivity.LOG;
        activity.getClass();
        AnalyticsManager.getInstance().sendEvent("CLK_Print_CreateResult", null);
        QrPrinter.getInstance().getClass();
        QrPrinter.printCode(activity.baseContext, BarcodeFormat.QR_CODE, activity.qrContent);
    }

    /**
     * Fades the container in only when it is GONE (8), so a container that is already visible is
     * not animated again. It is then set to VISIBLE (0).
     */
    @Override
    public final void onNativeAdLoaded() {
        DocExportDialogFragment fragment = (DocExportDialogFragment)this.target;
        if (fragment.adsContainer.getVisibility() == 8) {
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in);
            fragment.adsContainer.startAnimation(animation);
            fragment.adsContainer.setVisibility(0);
        }
        // Without an adHandle the container is only made visible. Otherwise the view ids of
        // view_ads_native_3 go into a NativeAdConfig, and the ad is shown with the N_DocExport tag
        // and a callback bound to the fragment.
        if (fragment.adHandle != null) {
            int layoutId = R.layout.view_ads_native_3;
            int mediaViewId = R.id.v_mediaViewContainer;
            int iconId = R.id.iv_icon;
            int titleId = R.id.tv_title;
            int bodyId = R.id.tv_body;
            int optionsId = R.id.v_options;
            int ctaId = R.id.btn_cta;
            NativeAdConfig nativeAdConfig = new NativeAdConfig(layoutId, mediaViewId, iconId, titleId, bodyId, optionsId, ctaId);
            DocExportCloseCallback adListener = new DocExportCloseCallback(fragment);
            fragment.adHandle.show(fragment.adsContainer, nativeAdConfig, "N_DocExport", adListener);
        }
    }
}
