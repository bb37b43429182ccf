/*
 * Shows the privacy policy page in a WebView under a title bar. The optional "anchor" intent extra
 * can scroll the page to one section. onCreate configures the views and starts the load. onDestroy
 * clears the WebView's cache and destroys it, so webView is null afterwards.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.common.ui.view.TitleBar;

import app.base.BaseActivity;

import app.callback2.PrivacyPolicyWebViewClient;
import app.callback2.ViewClickListener;

import app.log.TagLogger;

import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class PrivacyPolicyActivity extends BaseActivity {
    public static final TagLogger LOG = TagLogger.forClass(PrivacyPolicyActivity.class);
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String title = getString(R.string.privacy_policy);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, title);
        configure.setLeftButton(new ViewClickListener(this, 1));
        configure.refresh();

        webView = findViewById(R.id.wv_main);
        // A null or empty anchor loads the plain page address. Any other value is appended after
        // '#' as the URL fragment, so anchor "ads" loads the page ending in "#ads".
        String anchor = getIntent().getStringExtra("anchor");

        String url;
        if (!TextUtils.isEmpty(anchor)) {
            url = StringUtils.concat("https://qrapp.example/docs/privacy_policy#", anchor);
        } else {
            url = "https://qrapp.example/docs/privacy_policy";
        }
        LOG.debug(StringUtils.concat("URL: ", url));
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

                WebSettings webSettings = webView.getSettings();
        // A wide viewport makes the WebView honour the page's viewport meta tag. Overview mode
        // stays off, so the page is not zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.th_holo_blue_bright, R.color.th_holo_green_light, R.color.th_holo_orange_light, R.color.th_holo_red_light);
        // The refresh layout only gets a colour scheme here. Pull-to-refresh is disabled, so the
        // swipe gesture does nothing on this screen.
        swipeRefreshLayout.setEnabled(false);
    }
    
    
    @Override
    public void onDestroy() {
        // The cache is cleared including disk files (true) and the WebView is destroyed before
        // super.onDestroy. The field is then nulled to drop the reference to the destroyed
        // instance.
        webView.clearCache(true);
        webView.destroy();
        webView = null;

        super.onDestroy();
    }
}
