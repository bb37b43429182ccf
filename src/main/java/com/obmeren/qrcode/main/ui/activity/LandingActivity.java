/*
 * Splash screen that waits for two conditions before routing the user: the landing animation has
 * played through once, and the base class's landing flow has reached finishLanding. animationEnded
 * and readyToNavigate record these; navigateNext checks both and returns early until both are
 * true. It then opens language selection, the guide, or the main screen, depending on flags in the
 * "main" preferences. The launch count in those preferences gates the consent handling and the
 * app-open ad. Deep links are only reported to analytics, and their action and data are forwarded
 * to the main screen.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvotra.core.AdsManager;
import com.airbnb.lottie.LottieAnimationView;
import com.obmeren.qrcode.main.feature.language.LanguageActivity;

import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import app.callback2.LandingAdCallback;
import ads.director.BaseAppOpenLandingActivity;
import app.log.TagLogger;
import app.mvp.Presenter;
import permission.PermissionRequester;
import app.remoteconfig.RemoteConfigManager2;
import app.util.SystemUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class LandingActivity extends BaseAppOpenLandingActivity<Presenter> {
    public static final TagLogger LOG3 = new TagLogger("LandingActivity");
    public PermissionRequester splashHelper;
    public boolean animationEnded = false;
    public boolean readyToNavigate = false;
    public Intent launchIntent;

    @NonNull
    @Override
    public final String getAdScene() {
        return "O_AppStart";
    }

    /**
     * On a first launch (launch_times below 1) with the guide already seen, a ready new-user
     * interstitial is shown and readyToNavigate stays false on that path. Every other case marks
     * the activity ready and tries navigateNext, which still waits for the animation.
     */
    @Override
    public final void finishLanding() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        boolean shownGuide = sharedPreferences != null && sharedPreferences.getBoolean("shown_guide_page", false);
        if (shownGuide) {
            SharedPreferences launchPreferences = getSharedPreferences("main", MODE_PRIVATE);
            int launchTimes = launchPreferences != null ? launchPreferences.getInt("launch_times", 0) : 0;
            // First launch: try to show the new-user interstitial before entering main
            if (launchTimes < 1 && AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_NewUserEnterMain") && AdsManager.getInstance().isAdReady()) {
                AdsManager.getInstance().showInterstitialAd(this, "I_NewUserEnterMain", new LandingAdCallback(this));
            } else {
                readyToNavigate = true;
                navigateNext();
            }
        } else {
            readyToNavigate = true;
            navigateNext();
        }
        LOG3.debug("nextAction");
    }

    @Override
    public final boolean shouldHandleUmp() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        return (sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)) == 0;
    }

    @Override
    public final boolean shouldShowAppOpenAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        int launchTimes = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
        return launchTimes > 0 && RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true);
    }

    @Override
    public final long getAdLoadTimeout() {
        return 10000L;
    }

    /**
     * Only reports the "deep_link_ace" event when the URI host matches; routing of the link
     * happens later in navigateNext. Intents without data return early.
     */
    public final void handleDeepLink() {
        if (launchIntent == null) {
            return;
        }
        LOG3.debug("checkGoogleAdsACE action = " + launchIntent.getAction());
        Uri uri = launchIntent.getData();
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if ("open.app.ace".equals(host)) {
            AnalyticsManager.getInstance().sendEvent("deep_link_ace", null);
        }
    }

    /**
     * Called from both the animation listener and finishLanding; whichever comes second passes the
     * guard. Missing language selection wins over a missing guide, so a fresh install goes to
     * LanguageActivity first.
     */
    public final void navigateNext() {
        if (!animationEnded || !readyToNavigate) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        if (sharedPreferences == null || !sharedPreferences.getBoolean("selected_enter_language", false)) {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
            return;
        }
        SharedPreferences guidePreferences = getSharedPreferences("main", MODE_PRIVATE);
        boolean shownGuide = guidePreferences != null && guidePreferences.getBoolean("shown_guide_page", false);
        if (!shownGuide) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        Intent main = new Intent(this, MainActivity.class);
        // Only intents with an action pass it and their data on, so a plain launch reaches
        // MainActivity with just the "from" extra.
        if (launchIntent.getAction() != null) {
            LOG3.debug("startMain Activity intent = " + launchIntent.getAction());
            main.setAction(launchIntent.getAction());
            main.setData(launchIntent.getData());
        }
        main.putExtra("from", "from_landing");
        startActivity(main);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        SystemUtils.setLightStatusBar(getWindow(), true);
        LOG3.debug("onCreate");
        setContentView(R.layout.activity_landing);
        // Stored before handleDeepLink and navigateNext read it; onNewIntent replaces it later.
        launchIntent = getIntent();
        handleDeepLink();
        // Registered here and unregistered in onDestroy, so the two calls pair up over the
        // activity's lifetime.
        splashHelper = new PermissionRequester(this, R.string.app_name);
        splashHelper.register();
        LottieAnimationView lottieAnimationView = findViewById(R.id.landing_animation_view);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
                LOG3.debug("onAnimationRepeat");
                animationEnded = true;
                navigateNext();
            }
        });
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means a later navigateNext forwards the newest action and
        // data.
        launchIntent = intent;
        LOG3.debug("onNewIntent");
        handleDeepLink();
    }

    @Override
    public final void onDestroy() {
        splashHelper.unregister();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG3.debug("onResume");
    }

}
