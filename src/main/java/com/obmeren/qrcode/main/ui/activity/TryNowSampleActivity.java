/*
 * Sample screen that opens a fixed barcode result without a real scan. onCreate sets up the window
 * and layout, then starts delayTimer, which posts a StartupTaskRunnable after 3 seconds. While
 * adWaitTimer runs, it polls once a second for up to 5 seconds for a ready interstitial and then
 * calls openSampleResult. That method finishes this screen and opens ScanResultProductActivity,
 * either directly or after the ad.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import app.base.BaseActivity;
import app.dispatch.StartupTaskRunnable;
import app.callback2.TryNowStartListener;
import app.log.AppHolder;
import androidx.core.view.WindowCompat;

import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Try now, sample activity
 */
public class TryNowSampleActivity extends BaseActivity {

    public CountDownTimer adWaitTimer;
    public CountDownTimer delayTimer;

    /**
     * Both analytics events are sent before any navigation. The intent carries format 7 and a
     * fixed content value. Finish is called first but only schedules removal, so the activity can
     * still start the intent. The interstitial is shown only when the placement is allowed and an
     * ad is ready; otherwise the result opens at once.
     */
    public static void openSampleResult(TryNowSampleActivity activity) {
        AnalyticsManager.getInstance().sendEvent("ACT_StartScan", new HashMap<String, Object>() {{
            put("is_sample", true);
        }});

        Intent intent = new Intent(activity, ScanResultProductActivity.class);
        intent.putExtra("qr_format", 7);
        intent.putExtra("qr_content_value", "370839592176");
        AnalyticsManager.getInstance().sendEvent("ACT_EnterScanResult", new HashMap<String, Object>() {
            {
                put("type", "bar");
                put("source", "sample");
            }
        });
        activity.finish();
        if (!com.velvotra.core.AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScanSample") || !com.velvotra.core.AdsManager.getInstance().isAdReady()) {
            activity.startActivity(intent);
        } else {
            com.velvotra.core.AdsManager.getInstance().showInterstitialAd(activity, "I_AfterScanSample", new TryNowStartListener(activity, intent));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Transparent status bar, content drawn behind the system bars
        Window window = getWindow();
        window.setStatusBarColor(0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Window setup splits at API 29: up to 29, window flags are changed and a fixed navigation
        // bar color is set; from 30 on, the decor no longer fits system windows and a different
        // bar color is used.
        if (sdkInt <= 29) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(-16777216);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarColor(-1);
        }
        getWindow().getDecorView().getSystemUiVisibility();
        // API 30 and above use a different flag value.
        int uiFlags = sdkInt >= 30 ? 9488 : 9472;
        window.getDecorView().setSystemUiVisibility(uiFlags);
        setContentView(R.layout.activity_try_now_sample);

        // adShown makes the two paths exclusive. Once a tick has posted openSampleResult and
        // cancelled the timer, onFinish does nothing; if no tick finds a ready ad within 5
        // seconds, onFinish opens the result without one.
        adWaitTimer = new CountDownTimer(5000L, 1000L) {
            public boolean adShown;

            @Override
            public final void onFinish() {
                if (!adShown) {
                    openSampleResult(TryNowSampleActivity.this);
                }
            }

            @Override
            public final void onTick(long j) {
                if (com.velvotra.core.AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScanSample") && com.velvotra.core.AdsManager.getInstance().isAdReady()) {
                    AppHolder.post(() -> openSampleResult(TryNowSampleActivity.this));
                    adWaitTimer.cancel();
                    adShown = true;
                }
            }
        };
        delayTimer = new CountDownTimer(3000L, 3000L) {
            @Override
            public final void onFinish() {
                AppHolder.post(new StartupTaskRunnable(TryNowSampleActivity.this, 7));
            }

            @Override
            public final void onTick(long j) {
            }
        };
        delayTimer.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled because a CountDownTimer keeps running after the activity is
        // destroyed and would otherwise still fire its callbacks.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (adWaitTimer != null) {
            adWaitTimer.cancel();
        }
    }
}
