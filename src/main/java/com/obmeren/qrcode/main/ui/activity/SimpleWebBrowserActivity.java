/*
 * In-app browser. onCreate reads the URL, desktop-mode and translate flags from the launching
 * intent, configures a JavaScript-enabled WebView and its toolbar buttons, optionally attaches a
 * bottom banner ad, then loads the URL. ProgressWebChromeClient drives the progress bar, title and
 * back/forward icons as pages load, through the public fields of the activity it is bound to. In
 * translate mode a TranslationBridge is exposed to page scripts as ThTranslateJs. The lifecycle
 * callbacks pause, show and finally destroy the banner, and onDestroy also destroys the WebView.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.activity.n_2;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.billing.LicenseStore;
import app.callback2.BottomBannerAdListener;
import app.callback2.BrowserWebViewClient;
import app.callback2.ClickActionListener;
import app.callback2.ViewClickDispatcher;
import app.callback2.ViewClickListener;
import app.callback2.WebBrowserAnimationListener;
import app.log.AppHolder;
import app.log.TagLogger;
import app.callbacks.UiActionRunnable;
import translate.TranslationTabHandler;
import app.util.SystemUtils;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.ThWebView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class SimpleWebBrowserActivity extends BaseActivity {

    public static final TagLogger LOG = TagLogger.forClass(SimpleWebBrowserActivity.class);

    private static final String INTENT_EXTRA_URL = "intent_extra_url";
    private static final String INTENT_EXTRA_IS_TRANSLATE = "intent_extra_is_translate";
    private static final String DESKTOP_MODE = "desktop_mode";
    public ImageView backButton;
    public ImageView forwardButton;
    public TextView titleView;
    public HorizontalProgressBar progressBar;

    public WebView webView;
    public boolean isBannerLoading = false;
    public ViewGroup adContainer;
    public com.velvotra.core.AdsManager.BannerAdPresenter bannerAd;
    public boolean isTranslate = false;
    public String url;
    public boolean desktopMode;
    public boolean autoLoad = true;
    public String lastUrl;

    /**
     * Always opens in normal mode: translate is set false and no desktop_mode extra is added, so
     * desktopMode reads false.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebBrowserActivity.class);
        intent.putExtra(INTENT_EXTRA_URL, url);
        intent.putExtra(INTENT_EXTRA_IS_TRANSLATE, false);
        context.startActivity(intent);
    }

    /**
     * Called after setup, on each received title and when a load reaches 100, so the arrows track
     * the WebView history; the disabled icons show when there is nowhere to go.
     */
    public final void updateNavButtons() {
        backButton.setImageResource(webView.canGoBack() ?
                R.drawable.ic_vector_backwards :
                R.drawable.ic_vector_backwards_disabled);
        forwardButton.setImageResource(webView.canGoForward() ?
                R.drawable.ic_vector_forwards :
                R.drawable.ic_vector_forwards_disabled);
    }

    @Override
    public final void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_web_browser);
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults: url stays null, so nothing is loaded,
        // and both flags stay false.
        if (intent != null) {
            url = intent.getStringExtra(INTENT_EXTRA_URL);
            desktopMode = intent.getBooleanExtra(DESKTOP_MODE, false);
            isTranslate = intent.getBooleanExtra(INTENT_EXTRA_IS_TRANSLATE, false);
        }
        if (isTranslate) {
            new Thread(new d_2(this, 11)).start();
        }
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // The chrome client receives this activity as its host, and its callbacks cast it back to
        // reach progressBar, titleView and updateNavButtons.
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));

        // 关闭按钮
        ImageView eraseIcon = findViewById(R.id.img_close);
        eraseIcon.setOnClickListener(new ClickActionListener(this, 3));

        // 上一页按钮
        backButton = findViewById(R.id.img_arrow_backwards);
        backButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 3));

        // 下一页按钮
        forwardButton = findViewById(R.id.img_arrow_forwards);
        forwardButton.setOnClickListener(new ViewClickDispatcher(this, 1));

        // 刷新按钮
        ImageView refreshButton = findViewById(R.id.img_refresh);
        refreshButton.setOnClickListener(new ViewClickListener(this, 2));

        // 标题
        titleView = findViewById(R.id.tv_title);

        // 进度条
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // Before any page has loaded there is no history, so both arrows start with their disabled
        // icons.
        updateNavButtons();

        adContainer = findViewById(R.id.ll_ad_container);
        // No banner is requested on a test device or without a network. Otherwise any existing
        // presenter is destroyed and the container emptied before a new one attaches, and
        // isBannerLoading blocks a second request while one is pending.
        if (!LicenseStore.getInstance(this).isTestDevice()) {
            if (!SystemUtils.isNetworkAvailable(this)) {
                LOG.debug("No network. Cancel loading bottom ads");
            } else if (isBannerLoading) {
                LOG.debug("Is loading banner ad. Don't load");
            } else {
                if (bannerAd != null) {
                    LOG.debug("mBannerAd already exist. Destroy first.");
                    bannerAd.destroy();
                    bannerAd = null;
                }
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);

                // Banner ad
                bannerAd = com.velvotra.core.AdsManager.getInstance().createBannerAdPresenter(this, adContainer, "B_Browser", new BottomBannerAdListener(this));
                isBannerLoading = true;
            }
        }

        if (desktopMode) {
            LOG.debug("<<>> setDesktopMode, enabled: true");
            String userAgent;
            try {
                // The platform part runs from the first "(" to the first ")" inclusive. Example:
                // "Mozilla/5.0 (Linux; Android 13; Phone) AppleWebKit/537.36 ..." gives "(Linux;
                // Android 13; Phone)", which is swapped to yield "Mozilla/5.0 (X11; Linux x86_64)
                // AppleWebKit/537.36 ...". If "(" is missing, or ")" comes before it, substring
                // throws and the catch uses a fixed string.
                String userAgentString = webView.getSettings().getUserAgentString();
                // Replace the platform part "(...)" of the user agent with a desktop one
                String platform = webView.getSettings().getUserAgentString()
                        .substring(userAgentString.indexOf("("), userAgentString.indexOf(")") + 1);
                userAgent = webView.getSettings().getUserAgentString().replace(platform, "(X11; Linux x86_64)");
            } catch (Exception e) {
                LOG.error(null, e);
                userAgent = "Mozilla/5.0 (Linux; Android 11; SM-G998W) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Mobile Safari/537.36";
            }
            webView.getSettings().setUserAgentString(userAgent);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setUseWideViewPort(true);
        }
        // The URL itself is shown as the title until onReceivedTitle replaces it with the page
        // title.
        if (url != null) {
            webView.loadUrl(url);
            titleView.setText(url);
        }

        if (isTranslate) {
            TranslationBridge jsInterface =
                    new TranslationBridge(
                            new TranslationTabHandler(this));
            webView.addJavascriptInterface(jsInterface, "ThTranslateJs");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and resume are passed on only when a banner presenter was created in onCreate.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.show();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is released before the WebView, and bannerAd is cleared so the null checks in
        // the other callbacks skip the destroyed presenter.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Works through the host activity's public fields. resetPending records whether the last value
     * received was 0 and is cleared by any non-zero value.
     */
    public static final class ProgressWebChromeClient extends ThWebView.ThWebChromeClient {
        public boolean resetPending = false;

        public ProgressWebChromeClient(FragmentActivity host) {
            super(host);
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            FragmentActivity host = getActivity();
            if (host instanceof SimpleWebBrowserActivity) {
                // Progress only moves forward within a load: a positive value below the bar's
                // current progress is ignored, so 40 after 60 leaves the bar at 60, while 0 always
                // passes and resets the bar.
                if (newProgress > 0 &&
                        newProgress < ((SimpleWebBrowserActivity)host).progressBar.getProgress()) {
                    return;
                }
                ((SimpleWebBrowserActivity)host).progressBar.setProgress(newProgress);
                // A 0 marks a fresh load. The runnable is posted with a 500 ms delay to the looper
                // of the calling thread, after resetPending is set; any non-zero value before then
                // clears the flag.
                if (newProgress == 0) {
                    resetPending = true;
                    new Handler().postDelayed(
                            new n_2(this, 10), 500L);
                } else {
                    resetPending = false;
                }
                // At 100 the bar fades out and is zeroed so the next load starts from 0 again, and
                // the arrows are refreshed because this load may have added history.
                if (newProgress < 100) {
                    ((SimpleWebBrowserActivity)host).progressBar.setVisibility(View.VISIBLE);
                } else {
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(
                            ((SimpleWebBrowserActivity)host), R.anim.broswer_progress_bar_fade_out);
                    fadeOutAnimation.setAnimationListener(new WebBrowserAnimationListener((SimpleWebBrowserActivity)host));
                    ((SimpleWebBrowserActivity)host).progressBar.startAnimation(fadeOutAnimation);
                    ((SimpleWebBrowserActivity)host).progressBar.setProgress(0);
                    ((SimpleWebBrowserActivity)host).updateNavButtons();
                }
            }
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            FragmentActivity host = getActivity();
            if (host instanceof SimpleWebBrowserActivity) {
                ((SimpleWebBrowserActivity)host).titleView.setText(title);
                ((SimpleWebBrowserActivity)host).updateNavButtons();
            }
        }
    }

    /**
     * Object exposed to page JavaScript; scripts can reach only the methods annotated with
     * JavascriptInterface.
     */
    public static final class TranslationBridge {
        public interface TranslationCallback {
        }
        public final TranslationCallback translateListener;

        @JavascriptInterface
        public void switchTranslationTab(String tabName) {
            AppHolder.post(new UiActionRunnable(7, this, tabName));
        }

        public TranslationBridge(TranslationCallback translateListener) {
            this.translateListener = translateListener;
        }
    }
}
