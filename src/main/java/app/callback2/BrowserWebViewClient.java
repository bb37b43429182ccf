package app.callback2;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.scanner.dialog.OpenAppConfirmDialog;
import app.util2.IntentHelper;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.common.ui.view.ThWebView.BaseWebViewClient;

public final class BrowserWebViewClient extends BaseWebViewClient {

    public static final int DEFAULT_MODE = 0;

    public final SimpleWebBrowserActivity activity;

    public BrowserWebViewClient(SimpleWebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        SimpleWebBrowserActivity host = activity;
        // The flag is cleared before the script runs, so later page loads do not run it again
        // until it is set once more.
        if (host.autoLoad) {
            host.autoLoad = false;
            SimpleWebBrowserActivity.LOG.debug("onPageFinished mTranslateJs = " + host.lastUrl);
            // The script text comes from host.lastUrl, and its result goes to a
            // PriceScriptCallback together with the finished page's URL.
            host.webView.evaluateJavascript(host.lastUrl, new PriceScriptCallback(url, 1));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SimpleWebBrowserActivity host = activity;
        boolean shouldOverrideUrlLoading = false;
        if (url != null) {
            if (url.startsWith("fb://")) {
                return true;
            } else {
                host.updateNavButtons();
            }
        }
        // A null URL falls through to the base client instead of being treated as an app link.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("blob:")) {
            shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        } else {
            // Non-web schemes are always reported as handled (true below), so the WebView never
            // loads them. If no activity resolves the intent, the link does nothing.
            Intent intent = IntentHelper.buildViewIntent(url);
            if (intent != null) {
                ComponentName componentName = intent.resolveActivity(host.getPackageManager());
                if (componentName != null) {
                    androidx.fragment.app.Fragment dialog = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager()
                            .findFragmentByTag("OpenAppConfirmDialogFragment");
                    // An existing confirmation dialog with the same tag is dismissed first, so two
                    // are not stacked.
                    if (dialog != null) {
                        host.dialogManager.dismissDialogFragmentSafely(dialog.getTag());
                    }
                    String pkgName = componentName.getPackageName();
                    OpenAppConfirmDialog openAppConfirmDialog = new OpenAppConfirmDialog();
                    Bundle arguments = new Bundle();
                    // The URL and package are put into the arguments only for a non-empty URL.
                    // Otherwise the dialog gets an empty bundle.
                    if (!TextUtils.isEmpty(url)) {
                        arguments.putString("url", url);
                        arguments.putString("pkg_name", pkgName);
                    }
                    openAppConfirmDialog.setArguments(arguments);
                    openAppConfirmDialog.showNamed(host, "OpenAppConfirmDialogFragment");
                }
            }
            shouldOverrideUrlLoading = true;
        }
        return shouldOverrideUrlLoading;
    }
}
