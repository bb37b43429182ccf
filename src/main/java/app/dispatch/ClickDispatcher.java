/*
 * Routes several unrelated callbacks through one object that holds an untyped target and an int
 * kind. Only attachCompleter and onItemClick branch on kind. The other interface methods ignore
 * kind and cast target to the one type each expects, so the target must match the callback this
 * instance is registered for, or a ClassCastException follows. For kind 3, onItemClick drives an
 * ads debug screen: opening the ad inspector, loading test banner, native, interstitial and
 * rewarded ads, and showing, clearing or copying consent state. For any other kind it drives
 * browser settings actions.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.InterstitialAdListener;
import com.velvotra.director.NoOpAdListener;
import com.velvotra.director.UmpCompleteCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.us;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserSettingsActivity;

import app.ads.AdmobAdapter;
import app.ads.UiEventHandler;
import app.adtype.AdType;
import ads.director.AdLoadErrorLogger;
import ads.director.AdShowFailedCallback;
import ads.director.AsyncCallbacks;
import app.log.TagLogger;
import app.scanner.dialog.ShowCodeSheetDialog;
import app.feature.QrPrinter;
import analytics.tracker.AnalyticsManager;
import consent.ConsentFormCallback;
import consent.ConsentHelper;
import consent.ConsentStorage;

import f9.o3_2;

import java.util.HashMap;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs.
 */
public final class ClickDispatcher implements CallbackToFutureAdapter.Resolver,
    AdsPendingCallbacks.CallbackDispatcher, ThinkListItemView.ItemClickListener,
    ScanResultActivity.ResultCallback, TitleBar.ButtonAction {

    /**
     * Receiver of every callback. Its runtime type is fixed by which interface method is called
     * and, in attachCompleter and onItemClick, by kind.
     */
    public final Object target;
    /**
     * In attachCompleter, 0 means an OutputConfig target and any other value means a
     * ListenableFuture. In onItemClick, 3 means AdsDebugActivity and any other value means
     * WebBrowserSettingsActivity.
     */
    public final int kind;

    /**
     * The arguments come in (target, kind) order. Nothing checks that they fit together, so a
     * mismatch shows up only as a failed cast inside a callback.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Was the drag handle's accessibility command (m1.h), which material 1.4.0 does not have.
    public final boolean b(View view) {
        // Was BottomSheetDragHandleView's click command; material 1.4.0 has no drag handle view,
        // so no click reaches here and it is reported as not handled.
        boolean handled = false;
        return handled;
    }

    @Override
    public final void applyToActivity(AdsManager.AdsDefaultListener listener) {
        // kind is ignored here; the target must be an Activity, and it is passed on to the
        // listener as is.
        Activity activity = (Activity) this.target;
        TagLogger unused = AdsManager.logger;
        listener.handle(activity);
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // Every non-zero kind treats target as the source future. Only kind 0 expects a
        // capture-session (OutputConfig) target.
        if (this.kind != 0) {
            // Forwards the source future's outcome to the new future without propagating cancellation.
            com.google.common.util.concurrent.ListenableFuture future = (com.google.common.util.concurrent.ListenableFuture) this.target;
            c0.f_2.f(false, future, completer, a7.ExecutorProvider.directExecutor());
            // CallbackToFutureAdapter uses the returned object as the new future's description, so
            // the text embeds the source future's own toString.
            return "nonCancellationPropagating[" + future + "]";
        }

        // Stores the completer on the session.
        OutputConfig helper = (OutputConfig) this.target;
        // Holding helper.lock makes the null check and the store a single step. Without it, two
        // concurrent calls could both pass the check and one completer would be lost.
        synchronized (helper.lock) {
            // The condition passed here is true only while no completer has been stored on this
            // session.
            androidx.datastore.preferences.protobuf.y0_2.l(
                    "Release completer expected to be null", helper.completer == null);
            helper.completer = completer;
            return "Release[session=" + helper + "]";
        }
    }

    /**
     * position is never read; only id picks the action. An id that matches no case falls through
     * to the outer break and does nothing.
     */
    @Override
    public final void onItemClick(int position, int id) {
        Object target = this.target;
        TagLogger unused2;
        switch (this.kind) {
            case 3:
                AdsDebugActivity debugActivity = (AdsDebugActivity) target;
                unused2 = AdsDebugActivity.LOG;
                switch (id) {
                    case 5:
                        AdsManager manager = AdsManager.getInstance();
                        // The test-ads gate applies only when the active controller is an
                        // AdmobAdapter. With any other controller, the debug screen opens without
                        // these checks.
                        if (manager.adsListener instanceof AdmobAdapter) {
                            SharedPreferences spfController = debugActivity.getSharedPreferences("ad_config", 0);
                            boolean isTestAdsEnabled;
                            // A null preferences object is treated the same as the flag being
                            // unset, i.e. test ads off.
                            if (spfController != null) {
                                isTestAdsEnabled = spfController.getBoolean("is_test_ads_enabled", false);
                            } else {
                                isTestAdsEnabled = false;
                            }
                            // Blocking needs both conditions: test ads off and
                            // request.a.a(debugActivity) returning false. For example, with the
                            // flag off and that check returning true, the code skips the toast and
                            // opens the debug screen.
                            if (!isTestAdsEnabled) {
                                AdRequest.Builder builder = new AdRequest.Builder();
                                // A default request is built here only to reach request.a for the
                                // device check. It is never sent.
                                AdRequest request = new AdRequest(builder);
                                boolean isTestDevice = request.a.a(debugActivity);
                                if (!isTestDevice) {
                                    Toast.makeText(debugActivity,
                                            "Please enable Use Test Ads or add your device as Test Device",
                                            Toast.LENGTH_LONG).show();
                                    break;
                                }
                            }
                        }
                        AdsController listener = AdsManager.getInstance().adsListener;
                        // With no adsListener, the click ends silently with no message.
                        if (listener != null) {
                            listener.openDebugActivity(debugActivity);
                            break;
                        }
                        break;
                    case 7: // banner ad
                        // Any earlier banner presenter is destroyed first, so repeated clicks
                        // replace the presenter instead of stacking several.
                        if (debugActivity.bannerAd != null) {
                            debugActivity.bannerAd.destroy();
                            debugActivity.bannerAd = null;
                        }
                        ViewGroup adContainerBanner = (ViewGroup) debugActivity.findViewById(R.id.banner_ad_container);
                        // The container is made visible again because case 11 sets it to GONE.
                        adContainerBanner.setVisibility(View.VISIBLE);
                        debugActivity.bannerAd = AdsManager.getInstance().createBannerAdPresenter(
                                debugActivity, adContainerBanner, "B_Test", new AdShowFailedCallback());
                        break;
                    case 8: // native ad
                        // The old native presenter is destroyed even when shouldShowAd then
                        // refuses, which leaves nativeAd null and the container as it was.
                        if (debugActivity.nativeAd != null) {
                            debugActivity.nativeAd.destroy();
                            debugActivity.nativeAd = null;
                        }
                        if (AdsManager.getInstance().shouldShowAd(AdType.Native, "N_test")) {
                            ViewGroup adContainerNative = (ViewGroup) debugActivity.findViewById(R.id.native_ad_container);
                            View nativeAdPlaceholderView = View.inflate(debugActivity, R.layout.view_ads_native_1_placeholder, null);
                            // LayoutParams(-1, -2) are MATCH_PARENT width and WRAP_CONTENT height,
                            // so the placeholder spans the container while the ad loads.
                            if (nativeAdPlaceholderView != null) {
                                adContainerNative.removeAllViews();
                                adContainerNative.addView(nativeAdPlaceholderView, new ViewGroup.LayoutParams(-1, -2));
                            }
                            debugActivity.nativeAd = AdsManager.getInstance().createNativeAdPresenter(
                                    new AsyncCallbacks(debugActivity, adContainerNative, "N_test"));
                        }
                        break;
                    case 9:
                        AdsManager.getInstance().showInterstitialAd(debugActivity, "I_Test", new InterstitialAdListener());
                        break;
                    case 10: {
                        AdsManager adsManager = AdsManager.getInstance();
                        NoOpAdListener noOpListener = new NoOpAdListener();
                        // A rewarded ad is shown only when adsConfig is set and rewardedAd is
                        // non-null. If either is missing, the click is a no-op.
                        if (adsManager.adsConfig != null) {
                            AdsManager.DebugAdApi showHandler = adsManager.rewardedAd;
                            if (showHandler == null) {
                                break;
                            }
                            showHandler.showDebug(debugActivity, noOpListener);
                        }
                        break;
                    }
                    case 11: // Clear ad
                        // Both containers are emptied and hidden, but the bannerAd and nativeAd
                        // presenters are kept; cases 7 and 8 destroy them on their next use.
                        ViewGroup adContainer = (ViewGroup) debugActivity.findViewById(R.id.banner_ad_container);
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);

                        ViewGroup nativeAdContainer = (ViewGroup) debugActivity.findViewById(R.id.native_ad_container);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.setVisibility(View.GONE);

                        break;
                    case 14: { // Load Advanced Native AD

                        z8.g_2.a_2 builder = new z8.g_2.a_2(debugActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        builder.b(new UiEventHandler(debugActivity, 1));

                        builder.c(new AdLoadErrorLogger());

                        z8.r_2.a_2 videoOptionsBuilder = new z8.r_2.a_2();
                        videoOptionsBuilder.a = false;
                        z8.r_2 videoOptions = new z8.r_2(videoOptionsBuilder);
                        // A RemoteException while passing the options is only logged. The loader
                        // is still built and given a request below.
                        try {
                            builder.b.L1(new us(4, false, -1, false, 1, new o3_2(videoOptions), false, 0, 0, false, 1 - 1));
                        } catch (RemoteException e) {
                            j9.j_2.h("Failed to specify native ad options", e);
                        }
                        z8.g_2 adLoader = builder.a();

                        AdRequest.Builder builder2 = new AdRequest.Builder();
                        // The loader receives the request's inner a field, not the AdRequest
                        // object.
                        AdRequest  adRequest = new AdRequest(builder2);
                        adLoader.a(adRequest.a);
                        break;
                    }

                    case 15: // Run UMP and init ads
                        // Starts consent gathering; whatever follows is handled by
                        // UmpCompleteCallback, which gets this activity.
                        ConsentHelper.requestConsent(debugActivity, new UmpCompleteCallback(debugActivity));
                        break;
                    case 16: // Show UMP Setting
                        boolean p = ConsentHelper.consentEnabled;

                        // The form opens only when the consent status is known and privacy options
                        // are REQUIRED. Each failed check shows its own toast and returns at once.
                        if (UserMessagingPlatform.getConsentInformation(debugActivity).getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                            Toast.makeText(debugActivity, "Please update UMP status first", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (UserMessagingPlatform.getConsentInformation(debugActivity).getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                            Toast.makeText(debugActivity, "Failed to show UMP form", Toast.LENGTH_LONG).show();
                            return;
                        }

                        UserMessagingPlatform.showPrivacyOptionsForm(debugActivity, new ConsentFormCallback(debugActivity));

                        break;
                    case 17: // clear UMP Status
                        boolean e = ConsentHelper.consentEnabled;
                        // The SDK's consent state is reset and ConsentStorage is written with null
                        // before setupDiagnosticList rebuilds the list, so the screen shows the
                        // cleared values.
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(debugActivity);
                        consentInformation.reset();
                        ConsentStorage.write(debugActivity, null);
                        debugActivity.setupDiagnosticList();
                        Toast.makeText(debugActivity, "UMP cleared", Toast.LENGTH_SHORT).show();
                        break;
                    case 18: // Copy UMP
                        String tcString = ConsentHelper.getTcString(debugActivity);
                        // A null or empty TC string leaves the clipboard unchanged and only shows
                        // a toast.
                        if (TextUtils.isEmpty(tcString)) {
                            Toast.makeText(debugActivity, "Ump TC String is not found", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Create a new ClipData.
                        ClipboardManager clipboard = (ClipboardManager) debugActivity.getSystemService(debugActivity.CLIPBOARD_SERVICE);
                        // The clip label is null; only the TC string text is placed on the
                        // clipboard.
                        ClipData clip = ClipData.newPlainText(null, tcString);

                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(debugActivity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();

                        break;

                }
                break;
            default:
                // Any kind other than 3 expects a WebBrowserSettingsActivity target. Id 2 opens
                // the search-engine chooser, id 3 opens the cookie-clearing confirmation, and
                // other ids only pass through.
                WebBrowserSettingsActivity settingsActivity = (WebBrowserSettingsActivity) target;
                int unusedFlag = WebBrowserSettingsActivity.NONE;
                if (id == 2) {
                    AnalyticsManager.getInstance().sendEvent("CLK_SearchEngine_Setting", null);
                    SharedPreferences spf = settingsActivity.getSharedPreferences("secure_browser", 0);
                    // Null preferences and a missing key both give Google. For example, on a first
                    // run with no saved choice, the dialog receives current_search_engine=Google.
                    String searchEngine = spf != null ? spf.getString("search_engine", "Google") : "Google";
                    WebBrowserSettingsActivity.SearchEngineDialog dialogFragment = new WebBrowserSettingsActivity.SearchEngineDialog();
                    Bundle args = new Bundle();
                    args.putString("current_search_engine", searchEngine);
                    dialogFragment.setArguments(args);
                    dialogFragment.showNamed(settingsActivity, "ChooseSearchEngineDialogFragment");
                } else if (id == 3) {
                    AnalyticsManager.getInstance().sendEvent("CLK_ClearCookies_Setting", null);
                    new WebBrowserSettingsActivity.ClearCookiesDialog().showNamed(settingsActivity, "ConfirmClearCookiesDialogFragment");
                }
                break;
        }
    }

    @Override
    public final void onAction() {
        // kind is ignored; the target must be a ScanResultProductActivity.
        ScanResultProductActivity secScanBarCodeResult = (ScanResultProductActivity) this.target;
        TagLogger unused = ScanResultProductActivity.LOG;
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, String> parameters = new HashMap<String, String>();
        // The scene parameter is the enum constant name of the product source type, sent with the
        // print click event before printing starts.
        parameters.put("scene", secScanBarCodeResult.productSource.type.name());
        analyticsManager.sendEvent("CLK_Print_ScanResult", parameters);
        // getClass() on the instance only forces a null check; printCode itself is invoked
        // statically with the scanned context, format and raw content.
        QrPrinter.getInstance().getClass();
        QrPrinter.printCode(secScanBarCodeResult.baseContext, secScanBarCodeResult.barcodeFormat, secScanBarCodeResult.rawContent);
    }

    @Override
    public final void onResult(boolean unlocked) {
        // unlocked is never read, so every result opens the show-code sheet with the tag
        // ShowCodeSheet.
        ScanResultActivity activity = (ScanResultActivity) this.target;
        TagLogger unused = ScanResultActivity.logger;
        activity.getClass();
        new ShowCodeSheetDialog().show(activity.getSupportFragmentManager(), "ShowCodeSheet");
    }
}
