/*
 * Builds an ads debug screen whose switches store flags in the "ad_config" shared preferences and
 * whose action rows are handled by a ClickDispatcher. onCreate styles the window and title bar,
 * draws a readiness line once, then starts a one-second Timer that posts a SwitchTaskRunnable for
 * this activity. onResume rebuilds the list on every return, so the switches and consent rows
 * reread stored values. The banner, native and holder fields are used across the lifecycle: the
 * native ad follows pause and resume, and onDestroy releases whichever of them is non-null and
 * cancels the timer.
 */
package com.velvotra.director;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.ads2.ForegroundActivityHolder;

import ads.director.AdDirector;
import ads.director.ScreenClickListener;


import androidx.activity.c0_2;

import com.velvotra.core.AdsManager;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import app.log.AppHolder;
import app.log.PrefsStore;
import app.log.TagLogger;

import androidx.core.content.ContextCompat;

import consent.ConsentHelper;

import app.dispatch.ClickDispatcher;
import app.dispatch.SwitchTaskRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.list.ListAdapter;

import ads.adapter.AdUtils;

import app.mvp.Presenter;

import mvp.PresenterActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.LocaleUtils;
import app.util.SystemUtils;

public class AdsDebugActivity extends PresenterActivity<Presenter> {
    /**
     * Public and static because InterstitialAdListener and UmpCompleteCallback log through this
     * same tagged logger.
     */
    public static final TagLogger LOG = new TagLogger("AdsDebugActivity");
    /**
     * Released through a() in onDestroy only when it has been set.
     */
    public o9.a_2 adHolder;
    /**
     * Destroyed in onDestroy when non-null; nothing in this class assigns it.
     */
    public AdsManager.BannerAdPresenter bannerAd;
    /**
     * Created in onCreate and cancelled in onDestroy; without the cancel, the Timer thread would
     * keep posting tasks that reference this activity after it is gone.
     */
    public Timer refreshTimer;
    /**
     * Paused and resumed with the activity and destroyed in onDestroy, each step skipped while it
     * is null.
     */
    public AdsManager.NativeAdPresenter nativeAd;
    /**
     * Shared by all six switch rows built in setupDiagnosticList; the row id picks the key it
     * writes: 1 is_ads_enabled, 2 is_test_ads_enabled, 3 is_always_show_ads_enabled, 4
     * toast_when_show_ad_enabled, 6 is_ad_log_enabled, 12 is_all_scene_enabled.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public final boolean onBeforeToggle(int i, boolean z) {
            // Every toggle is allowed to proceed; there is no veto for any id.
            return true;
        }

        @Override
        public final void onToggleButtonClick(int i, boolean z) {
            // One editor variable serves every branch; it stays null when getSharedPreferences
            // returns null, and each write is then skipped.
            SharedPreferences.Editor editor = null;
            // The outer switch covers ids 2, 6 and 12, and its default falls into a second switch
            // for 1, 3 and 4; any other id changes nothing.
            switch (i) {
                case 2:
                    SharedPreferences.Editor editor2;
                    SharedPreferences sharedPreferences = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                    if (sharedPreferences == null) {
                        editor2 = null;
                    } else {
                        editor2 = sharedPreferences.edit();
                    }
                    if (editor2 != null) {
                        editor2.putBoolean("is_test_ads_enabled", z);
                        editor2.apply();
                    }
                    // commit() on a second, empty editor writes synchronously, so the value queued
                    // by apply() above reaches disk before the process is killed; apply() alone
                    // could be lost.
                    SharedPreferences sharedPreferences2 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                    if (sharedPreferences2 != null) {
                        editor = sharedPreferences2.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    // Ends the process at once, so this branch returns nothing to the screen and
                    // the switch row is never redrawn here.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                case 6:
                    SharedPreferences sharedPreferences3 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                    if (sharedPreferences3 != null) {
                        editor = sharedPreferences3.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_ad_log_enabled", z);
                        editor.apply();
                        return;
                    }
                    return;
                case 12:
                    SharedPreferences sharedPreferences4 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                    if (sharedPreferences4 != null) {
                        editor = sharedPreferences4.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_all_scene_enabled", z);
                        editor.apply();
                        return;
                    }
                    return;
                default:
                    switch (i) {
                        case 1:
                            SharedPreferences sharedPreferences5 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                            if (sharedPreferences5 != null) {
                                editor = sharedPreferences5.edit();
                            }
                            if (editor != null) {
                                editor.putBoolean("is_ads_enabled", z);
                                editor.apply();
                            }
                            // After the ads switch changes, loading is started again only when
                            // AdsManager is initialized and some activity is in the foreground;
                            // otherwise only the flag is stored.
                            AdsManager instance = AdsManager.getInstance();
                            if (instance.initialized && ForegroundActivityHolder.getInstance().currentActivity != null) {
                                instance.loadAds();
                            }
                            return;
                        case 3:
                            SharedPreferences sharedPreferences6 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                            if (sharedPreferences6 != null) {
                                editor = sharedPreferences6.edit();
                            }
                            if (editor != null) {
                                editor.putBoolean("is_always_show_ads_enabled", z);
                                editor.apply();
                                return;
                            }
                            return;
                        case 4:
                            SharedPreferences sharedPreferences7 = AdsDebugActivity.this.getSharedPreferences("ad_config", 0);
                            if (sharedPreferences7 != null) {
                                editor = sharedPreferences7.edit();
                            }
                            if (editor != null) {
                                editor.putBoolean("toast_when_show_ad_enabled", z);
                                editor.apply();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
            }
        }
    };
    /**
     * Receives clicks from every operation row except the Mediation row (id 13), which gets no
     * click listener.
     */
    public final ClickDispatcher itemClickListener = new ClickDispatcher(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(this, R.color.th_card_bg);
        TagLogger logger = SystemUtils.logger;
        Window window = getWindow();
        window.clearFlags(67108864);
        window.setStatusBarColor(color);
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // Light status bar unless night mode is forced on or follows a dark system UI
        SystemUtils.setLightStatusBar(getWindow(), !(nightMode != 1 && (nightMode == 2
                || (getResources().getConfiguration().uiMode & 0x30) == 32)));
        setContentView(R.layout.activity_velvotra_director_debug);
        TitleBar.Configurator configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        TitleBar.Configurator configurator = configure;
        configurator.setTitleFor(TitleBar.TitleMode.View, "Ads Debug");
        int color2 = ContextCompat.getColor(this, R.color.th_text_primary);
        TitleBar titleBar = configurator.titleBar;
        titleBar.buttonColor = color2;
        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.titleBgColor = ContextCompat.getColor(titleBar.getContext(), R.color.th_card_bg);
        configure.setLeftButton(new ScreenClickListener(this, 0));
        configure.refresh();
        // Drawn once right away because the timer's first run comes only after its 1000 ms delay.
        updateAdLoadStatus();
        this.refreshTimer = new Timer();
        // Runs with a 1000 ms delay and a 1000 ms period until refreshTimer is cancelled in
        // onDestroy.
        this.refreshTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // TimerTask.run executes on the Timer's own background thread, so the work is
                // handed to AppHolder.post instead of being done here.
                AppHolder.post(new SwitchTaskRunnable(AdsDebugActivity.this, 1));
            }
        }, 1000L, 1000L);
        // Passes no completion callback, so nothing here rebuilds the list when this consent step
        // finishes.
        AdDirector.handleUmp(this, null);
    }

    @Override
    public final void onDestroy() {
        // Each release is guarded by a null check, so a screen that never created an ad, or failed
        // before the timer existed, still closes without error.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (this.adHolder != null) {
            this.adHolder.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt on each resume rather than once in onCreate, so stored switch values
        // and the consent status and TC string read again after leaving and returning.
        setupDiagnosticList();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.nativeAd != null) {
            this.nativeAd.pause();
        }
    }

    /**
     * Ids passed to each row are what the two listeners switch on: switch rows go to
     * toggleListener, operation rows to itemClickListener. Changing an id here means changing the
     * matching case there.
     */
    public final void setupDiagnosticList() {
        ArrayList arrayList = new ArrayList();
        // The label is "Max" only when AdsManager's listener is an AdUtils, and "Admob" in every
        // other case, including a null listener; it also names the debug row, e.g. "Max Ad Debug".
        String str = AdsManager.getInstance().adsListener instanceof AdUtils ? "Max" : "Admob";
        ThinkListItemViewOperation thinkListItemViewOperation = new ThinkListItemViewOperation(this, 13, "Mediation");
        thinkListItemViewOperation.setValue(str);
        thinkListItemViewOperation.setComment("Core Version: 10200, Director Version: 2");
        arrayList.add(thinkListItemViewOperation);
        // Reads each switch's current state with its own default: "Enable Ads" is on when nothing
        // is stored, all others are off.
        PrefsStore prefsStore = c0_2.g;
        ThinkListItemViewToggle thinkListItemViewToggle = new ThinkListItemViewToggle(1, this, "Enable Ads", prefsStore.getBoolean(this, "is_ads_enabled", true));
        thinkListItemViewToggle.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle);
        ThinkListItemViewToggle thinkListItemViewToggle2 = new ThinkListItemViewToggle(2, this, "Use Test Ads", prefsStore.getBoolean(this, "is_test_ads_enabled", false));
        thinkListItemViewToggle2.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle2);
        ThinkListItemViewToggle thinkListItemViewToggle3 = new ThinkListItemViewToggle(12, this, "Enable All Scenes", prefsStore.getBoolean(this, "is_all_scene_enabled", false));
        thinkListItemViewToggle3.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle3);
        ThinkListItemViewToggle thinkListItemViewToggle4 = new ThinkListItemViewToggle(3, this, "Always Show Ads", prefsStore.getBoolean(this, "is_always_show_ads_enabled", false));
        thinkListItemViewToggle4.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle4);
        ThinkListItemViewToggle thinkListItemViewToggle5 = new ThinkListItemViewToggle(4, this, "Toast Info when Ad Shown", prefsStore.getBoolean(this, "toast_when_show_ad_enabled", false));
        thinkListItemViewToggle5.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle5);
        ThinkListItemViewToggle thinkListItemViewToggle6 = new ThinkListItemViewToggle(6, this, "Ad Log", prefsStore.getBoolean(this, "is_ad_log_enabled", false));
        thinkListItemViewToggle6.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItemViewToggle6);
        ThinkListItemView thinkListItemViewOperation2 = new ThinkListItemViewOperation(this, 5, str.concat(" Ad Debug"));
        thinkListItemViewOperation2.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation2);
        ThinkListItemView thinkListItemViewOperation3 = new ThinkListItemViewOperation(this, 15, "Update UMP and Show Form if Needed");
        boolean enabled = ConsentHelper.enabled;
        // Shows the current consent status from the UMP consent information as the row's comment.
        thinkListItemViewOperation3.setComment(ConsentHelper.getConsentStatus(UserMessagingPlatform.getConsentInformation(this)));
        thinkListItemViewOperation3.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation3);
        ThinkListItemView thinkListItemViewOperation4 = new ThinkListItemViewOperation(this, 16, "Show UMP form again");
        thinkListItemViewOperation4.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation4);
        ThinkListItemView thinkListItemViewOperation5 = new ThinkListItemViewOperation(this, 17, "Reset UMP");
        thinkListItemViewOperation5.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation5);
        ThinkListItemView thinkListItemViewOperation6 = new ThinkListItemViewOperation(this, 18, "UMP TC String");
        // Shows the stored TC string as the row's comment; it is read each time the list is built.
        thinkListItemViewOperation6.setComment(ConsentHelper.getTcString(this));
        thinkListItemViewOperation6.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation6);
        ThinkListItemView thinkListItemViewOperation7 = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        thinkListItemViewOperation7.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation7);
        ThinkListItemView thinkListItemViewOperation8 = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        thinkListItemViewOperation8.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation8);
        ThinkListItemView thinkListItemViewOperation9 = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        thinkListItemViewOperation9.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation9);
        ThinkListItemView thinkListItemViewOperation10 = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        thinkListItemViewOperation10.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation10);
        ThinkListItemView thinkListItemViewOperation11 = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        thinkListItemViewOperation11.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation11);
        ThinkListItemView thinkListItemViewOperation12 = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        thinkListItemViewOperation12.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation12);
        ((ThinkList) findViewById(R.id.tlv_diagnostic)).setAdapter(new ListAdapter(arrayList));
    }

    /**
     * Produces one line such as "Native Ad: false, Interstitial Ad: true, Rewarded Ad: false,
     * Refresh Time: " followed by the current time. The first value comes from AdsManager's
     * bannerAd loader, the second from isAdReady, the third from the rewardedAd loader, and a null
     * loader prints false.
     */
    public final void updateAdLoadStatus() {
        TextView textView = (TextView) findViewById(R.id.ad_load_status_view);
        StringBuilder stringBuilder = new StringBuilder("Native Ad: ");
        AdsManager.AdLoader nativeAdLoader = AdsManager.getInstance().bannerAd;
        stringBuilder.append(nativeAdLoader != null && nativeAdLoader.isReady());
        stringBuilder.append(", ");
        String stringBuilder2 = stringBuilder.toString();
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(stringBuilder2);
        stringBuilder3.append("Interstitial Ad: ");
        stringBuilder3.append(AdsManager.getInstance().isAdReady());
        stringBuilder3.append(", ");
        stringBuilder2 = stringBuilder3.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(stringBuilder2);
        stringBuilder.append("Rewarded Ad: ");
        AdsManager.AdLoader rewardedAdLoader = AdsManager.getInstance().rewardedAd;
        stringBuilder.append(rewardedAdLoader != null && rewardedAdLoader.isReady());
        stringBuilder.append(", ");
        stringBuilder2 = stringBuilder.toString();
        stringBuilder3 = new StringBuilder();
        stringBuilder3.append(stringBuilder2);
        stringBuilder3.append("Refresh Time: ");
        // A new formatter is built on every call with the locale from LocaleUtils, giving the
        // pattern yyyyMMdd HH:mm:ss.
        stringBuilder3.append(new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtils.getLocale()).format(new Date()));
        textView.setText(stringBuilder3.toString());
    }
}
