package com.aldaren.ui.activity;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ActionCallbacks;

import app.ads.ActivityActionHandler;
import app.ads.NativeAdPresenterCallback;

import ads.director.InterstitialAdHelper;

import analytics.tracker.AnalyticsManager;

import app.browser.listener.NewTabAnimationUpdateListener;
import app.browser.listener.NewTabAnimatorListener;

import mvp.PresenterActivity;
import base.FragmentAttachListener;

import app.billing.LicenseStore;

import com.applovin.impl.ps;
import com.aldaren.service.WebBrowserHouseKeepService;
import com.aldaren.ui.presenter.WebBrowserPresenter;
import com.aldaren.ui.view.BrowserMessageBar;
import com.aldaren.ui.view.NewTabAnimationView;

import contract.BrowserPresenter;
import contract.BrowserView;

import app.browser.dialog.DefaultBrowserDialog;
import app.browser.dialog.DownloadDialog;
import app.browser.dialog.ExitConfirmDialog;
import app.browser.dialog.BrowserDialog;
import app.browser.dialog.WebElementOptionsSheet;

import app.dispatch.CallbackAdapter;
import app.dispatch.MultiCallbackAdapter;
import app.dispatch.SwitchCallback;
import app.dispatch.TaskRunnable2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.log.TagLogger;

import tabs.TabHistoryEntry;

import mvp.RequiresPresenter;

import permission.PermissionRequester;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import results.BookmarkResultCallback;

import app.browser.tab.WebBrowserTabFragment;

import web.browser.WebBrowserUtils;

@RequiresPresenter(WebBrowserPresenter.class)
public class WebBrowserActivity extends PresenterActivity<BrowserPresenter>
        implements BrowserView, WebBrowserTabFragment.WebBrowserHost {
    public static final TagLogger LOG = new TagLogger("WebBrowserActivity");
    /**
     * Storage write permission, requested by startDownload only below API 30.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public FrameLayout loadingView;

    /**
     * Overwritten in onCreate from the "keyCodeUrl" extra, so it becomes null when that extra is
     * absent. A non-empty value schedules a delayed task 500 ms after creation.
     */
    public String initialUrl = "";

    /**
     * Passed to every tab fragment through setIsDefaultBrowser, and it also skips the entry
     * interstitial in onCreate.
     */
    public boolean openedExternally = false;

    /**
     * Registered in onCreate and unregistered and nulled in onDestroy, so it is non-null only
     * between those two calls.
     */
    public PermissionRequester permissionManager;

    public BrowserMessageBar messageBar;

    /**
     * Id of the visible tab, starting at 0. navigateToTab reads it to hide the previous tab before
     * overwriting it, so that order matters.
     */
    public long currentTabId;

    /**
     * Pending WebView file-chooser callback, saved by onShowFileChooser while the chooser launched
     * by fileChooserLauncher is open.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Overlay for the new-tab animation. onNewTab sets its expanding flag and finish action, and
     * handleExitRequest reads its animating flag.
     */
    public NewTabAnimationView newTabAnimationView;

    /**
     * Main-looper handler that posts the delayed startup task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The Activity Result API requires launchers to be registered before the activity starts,
     * which is why they are fields. This one is launched by openManagePage.
     */
    public final ActivityResultLauncher<Intent> manageTabLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiCallbackAdapter(this)
    );

    /**
     * Launched by onUrlChanged with the current url.
     */
    public final ActivityResultLauncher<Intent> editUrlLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new androidx.camera.lifecycle.b_2(this, 9)
    );

    /**
     * Launched by openHistory. The bookmark screen finishes with RESULT_OK and a "url" extra when
     * a record is picked.
     */
    public final ActivityResultLauncher<Intent> bookmarkLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new BookmarkResultCallback(this)
    );

    /**
     * Launched by onShowFileChooser with the intent built from the WebView's chooser parameters.
     */
    public final ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityActionHandler(this, 6)
    );

    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SwitchCallback(this, 11)
    );

    // Hands the clean-up work to the house keep service and closes the browser.
    public static void startHouseKeepAndFinish(WebBrowserActivity activity, boolean clearAll) {
        // Job id 1009 must stay the same for every enqueue to this service, because
        // JobIntentService expects one id per service class.
        Intent intent = new Intent(activity, WebBrowserHouseKeepService.class);
        intent.putExtra("clear_all", clearAll);
        ComponentName component = new ComponentName(activity, WebBrowserHouseKeepService.class);
        JobIntentService.enqueueWork(activity, component, 1009, intent);
        // finish() runs right after enqueueing, so the clean-up work continues in the service
        // after the activity is gone.
        activity.finish();
    }

    @Override
    public void openIntentUrl() {
        // getIntentUrl consumes the intent, so a second call returns null until a new intent
        // arrives.
        getPresenter().showHistory(getIntentUrl());
    }

    @Override
    public void showDownloadFailed() {
        messageBar.show(getString(R.string.toast_fail_to_download_file), null, null, null);
    }

    @Override
    public void openBrowserMenu() {
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.showForActivityWithTag(this, "ExitWebBrowserConfirmDialogFragment");
    }

    @Override
    public void openExternalApp(final Intent intent, final String pkgName, boolean isDeeplink) {
        // Deep links and the "com.android.vending" package open directly. Any other package first
        // gets a confirmation dialog carrying the intent and package name.
        if (!isDeeplink && !"com.android.vending".equalsIgnoreCase(pkgName)) {
            BrowserDialog dialog = new BrowserDialog();
            Bundle args = new Bundle();
            args.putParcelable("intent", intent);
            args.putString("package_name", pkgName);
            dialog.setArguments(args);
            dialog.showForActivityWithTag(this, "OpenAppConfirmDialogFragment");
            return;
        }

        // NEW_TASK starts the target in its own task, and SINGLE_TOP reuses an instance already on
        // top. A missing handler or any other launch failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override
    public void onDownloadRequested(long fromTabId,
                                    String url,
                                    String imgUrl,
                                    String text,
                                    String webViewCurrentUrl) {
        // The tab id and all three urls travel in the arguments bundle, which the fragment manager
        // keeps when it recreates the dialog.
        WebElementOptionsSheet dialog = new WebElementOptionsSheet();
        Bundle args = new Bundle();
        args.putLong("from_tab_id", fromTabId);
        args.putString("url", url);
        args.putString("img_url", imgUrl);
        args.putString("text", text);
        args.putString("web_view_current_url", webViewCurrentUrl);
        dialog.setArguments(args);
        dialog.showForActivityWithTag(this, "WebElementOptionsDialogFragment");
    }

    @Override
    public void onUrlChanged(String url) {
        // Opens the url editor with the current url. The edited result returns through
        // editUrlLauncher.
        Intent intent = new Intent(this, WebBrowserEditUrlActivity.class);
        intent.putExtra("url", url);
        editUrlLauncher.launch(intent);
    }

    /**
     * Returns the intent's data URI as a string and passes non-web strings through
     * WebBrowserUtils.resolveUrl. It returns null when there is no intent or no data.
     */
    public String getIntentUrl() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return null;
            }
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                if (!WebBrowserUtils.isWebUrl(url)) {
                    url = WebBrowserUtils.resolveUrl(this, url);
                }
                return url;
            }
        } finally {
            // The finally block clears the intent even on an early return or an exception, so each
            // intent's url is read only once. onNewIntent relies on this by setting the new intent
            // first.
            setIntent(null);
        }
        return null;
    }

    /**
     * Keeps only tab fragments, skipping dialogs and any other fragments. The list is raw-typed
     * but holds only WebBrowserTabFragment instances.
     */
    public ArrayList getBrowserFragments() {
        List fragmentList = getSupportFragmentManager().getFragments();
        ArrayList fragments = new ArrayList<>(fragmentList.size());
        Iterator iterator = fragmentList.iterator();

        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof WebBrowserTabFragment) {
                fragments.add((WebBrowserTabFragment) fragment);
            }
        }
        return fragments;
    }

    public void handleExitRequest() {
        // While the new-tab animation runs, back only clears the stored finish action, so the
        // pending navigateToTab call is dropped and the exit flow does not start.
        NewTabAnimationView view = this.newTabAnimationView;
        if (view.animating) {
            view.onFinished = null;
            return;
        }

        SharedPreferences prefs = this.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // A missing preferences object or an unset flag counts as true, so the default-browser
        // offer comes first until showDefaultBrowserDialog clears the flag. If this app is already
        // the default, the exit dialog shows directly.
        if (prefs == null || prefs.getBoolean("set_default_browser", true)) {
            if (!isDefaultBrowser()) {
                showDefaultBrowserDialog();
                return;
            }
        }

        Bundle args = new Bundle();
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.setArguments(args);
        dialog.showForActivityWithTag(this, "WebBrowserExitConfirmDialog");
    }

    public boolean isDefaultBrowser() {
        // Asks the package manager which activity would handle a plain http link by default. When
        // no default is chosen this resolves to the system chooser, whose package differs from
        // ours, so the result is false.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com"));
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = (resolveInfo != null && resolveInfo.activityInfo != null) ? resolveInfo.activityInfo.packageName : null;
        LOG.debug("packageName = " + packageName);
        LOG.debug("this = " + this.getPackageName());
        // Objects.equals makes a null package name compare unequal instead of throwing.
        return Objects.equals(packageName, this.getPackageName());
    }

    @Override
    public void onShare(String url,
                        String mimeType,
                        String fileName,
                        String referrerUrl) {
        // Download confirmation dialog, with all four values carried in its arguments.
        DownloadDialog dialog = new DownloadDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("mime_type", mimeType);
        args.putString("file_name", fileName);
        args.putString("referrer_url", referrerUrl);
        dialog.setArguments(args);
        dialog.showForActivityWithTag(this, "DownloadConfirmDialogFragment");
    }

    @Override
    public void openManagePage() {
        // The tab manager's result returns through manageTabLauncher.
        Intent intent = new Intent(WebBrowserActivity.this, WebBrowserManageTabActivity.class);
        manageTabLauncher.launch(intent);
    }

    /**
     * Shows the tab with the given id in one transaction, creating its fragment if needed. Calling
     * again for the current tab with an empty url does nothing, while a non-empty url makes the
     * existing fragment navigate. The opener message only reaches a newly created fragment.
     */
    public void navigateToTab(long id, Message message, String url) {
        LOG.debug("==> navigate, tabId: " + id
                + ", url: " + url + ", msgFromParentWebView: " + (message != null ? "NotNull" : "Null"));
        if (currentTabId == id
                && TextUtils.isEmpty(url)) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // 1. Hide the current tab.
        if (currentTabId != id) {
            String curTabTag = "wb://tabId=" + currentTabId;
            Fragment curTab = (WebBrowserTabFragment) getSupportFragmentManager().findFragmentByTag(curTabTag);
            if (curTab != null) {
                fragmentTransaction.hide(curTab);
            }
        }

        // 2. Show the selected tab, or add it.
        currentTabId = id;
        String tag = "wb://tabId=" + id;
        WebBrowserTabFragment existFragment = (WebBrowserTabFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (existFragment != null) {
            // Just update existing fragment.
            fragmentTransaction.show(existFragment);
            // navigateUrl receives url as given, which may be empty when this is only a switch to
            // another open tab.
            existFragment.setIsDefaultBrowser(openedExternally);
            existFragment.navigateUrl(url);
        } else {
            // Create a new fragment.
            WebBrowserTabFragment baseBrowserFragment = new WebBrowserTabFragment();
            Bundle args = new Bundle();
            // A new fragment gets its id, start url and opener message through arguments, so they
            // survive recreation.
            args.putLong("wbt://tab_id", id);
            args.putString("wbt://new_url", url);
            args.putParcelable("wbt://opener_message", message);

            baseBrowserFragment.setArguments(args);
            baseBrowserFragment.setIsDefaultBrowser(openedExternally);
            fragmentTransaction.add(R.id.fragment_container, baseBrowserFragment, tag);
        }

        // commit() is asynchronous, so the hide, show and add take effect on a later main-loop
        // pass, not before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void refreshTabs(List<TabHistoryEntry> tabs, long selectedTabId, @Nullable Message openerMessage) {
        // 1. Get available tab tags.
        Set<String> availableTabs = new HashSet<>();
        for (TabHistoryEntry entry : tabs) {
            availableTabs.add("wb://tabId=" + entry.id);
        }

        // 2. Remove invalid tabs if any.
        List<Fragment> fragments = getBrowserFragments();
        List<Fragment> invalidFragments = new ArrayList<>();
        for (Fragment fragment : fragments) {
            WebBrowserTabFragment page = (WebBrowserTabFragment) fragment;
            if (!availableTabs.contains(page.getTag())) {
                invalidFragments.add(page);
            }
        }

        // The removal transaction is skipped entirely when no fragment is stale.
        if (!invalidFragments.isEmpty()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            for (Fragment fragment : invalidFragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }

        // 3. Goto the current tab.
        if (tabs.isEmpty()) {
            // With an empty list every tab fragment has just been removed, and nothing is shown.
            LOG.error("Tabs are empty, should not be here!", null);
            return;
        }
        boolean navigated = false;
        for (TabHistoryEntry entry : tabs) {
            if (entry.id == selectedTabId) {
                // Passes the entry's stored url, so an already-open tab is navigated again.
                // navigateToTab only returns early when the url is empty.
                navigateToTab(selectedTabId, openerMessage, entry.url);
                navigated = true;
                break;
            }
        }

        if (!navigated) {
            // Can not find the current tab. Show first one.
            LOG.error("Current tab id is not available, show the first tab", null);
            // The fallback drops the opener message because it belonged to the missing tab.
            TabHistoryEntry entry = tabs.get(0);
            navigateToTab(entry.id, null, entry.url);
        }
    }

    @Override
    public void showFileDownloaded(File file) {
        messageBar.show(getString(R.string.file_downloaded),
                file.getName(),
                getString(R.string.open),
                new CallbackAdapter(this, 12)
        );
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override configuration is applied only above API 25 and is ignored on 25 and below.
        if (Build.VERSION.SDK_INT > 25) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    @Override
    public void showNewTabOpenedMessage(TabHistoryEntry entry) {
        // The switch action receives the new entry through ActionCallbacks.
        messageBar.show(getString(R.string.msg_new_tab_opened),
                null,
                getString(R.string.switch1),
                new ActionCallbacks(this, entry));
    }

    @Override
    public void showDownloadingToast(String text) {
        messageBar.show(getString(R.string.downloading), text, null, null);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, then nulls the field.
        if (permissionManager != null) {
            permissionManager.unregister();
        }
        permissionManager = null;
        super.onDestroy();
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning false tells the WebView this activity will not handle the chooser. Returning
        // true commits to invoking the saved callback later.
        if (filePathCallback == null || fileChooserParams == null) {
            return false;
        }
        fileChooserCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        this.fileChooserLauncher.launch(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before inflating any view when the activity is already finishing.
        if (isFinishing()) return;
        setContentView(R.layout.activity_web_browser);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            this.initialUrl = intent.getStringExtra("keyCodeUrl");
            this.openedExternally = intent.getBooleanExtra("keyIsOpenedExternally", false);
        }
        // openedExternally ends false only when "isFromExternal" is true and
        // "keyIsOpenedExternally" is false or absent. In every other case it ends true.
        if (openedExternally || !getIntent().getBooleanExtra("isFromExternal", false)) {
            this.openedExternally = true;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap params = new HashMap<>();
        // The analytics source is "qr_scanner" when opened externally and "other" otherwise.
        params.put("source", openedExternally ? "qr_scanner" : "other");
        analyticsManager.sendEvent("ACT_OpenQRBrowser", params);
        // Every back press goes to handleExitRequest instead of finishing. The callback is bound
        // to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleExitRequest();
            }
        });

        // 1. Initialize views.
        newTabAnimationView = this.findViewById(R.id.v_new_tab_animation);
        messageBar = findViewById(R.id.message_bar);
        loadingView = findViewById(R.id.v_loading);
        loadingView.setVisibility(View.GONE);

        // 2. Setup tab fragments.
        FragmentManager fm = getSupportFragmentManager();
        // Fragments attached from here on are reported to this listener.
        FragmentAttachListener callbacks = new FragmentAttachListener(this);
        fm.addFragmentOnAttachListener(callbacks);

        this.permissionManager = new PermissionRequester(this, R.string.app_name);
        this.permissionManager.register();

        if (!TextUtils.isEmpty(this.initialUrl)) {
            // Only a non-empty start url schedules the delayed task, 500 ms after creation.
            mainHandler.postDelayed(new TaskRunnable2(this, 9), 500);
        }

        EnterBrowserAdListener adListener = new EnterBrowserAdListener();
        // The interstitial is skipped on test devices and on external opens. In those cases
        // onDismissed is called directly, so both paths reach the same callback, which only logs.
        if (!LicenseStore.getInstance(this).isTestDevice() && !openedExternally) {
            InterstitialAdHelper.tryShowAd(this, "I_EnterBrowser", adListener);
        } else {
            adListener.onDismissed();
        }
    }

    public void startDownload(String url, String mimeType, String fileName, String referrerUrl) {
        // Below API 30, writing needs the storage permission. If it is missing, permissionManager
        // gets a callback built from the same four download arguments. On API 30 and above the
        // presenter downloads at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String[] perms = STORAGE_PERMISSIONS;
            if (permissionManager.hasPermissions(perms)) {
                getPresenter().download(url, mimeType, fileName, referrerUrl);
            } else {
                NativeAdPresenterCallback callback = new NativeAdPresenterCallback(
                        this, url, mimeType, fileName, referrerUrl);
                permissionManager.requestPermissions(perms, callback, true, false);
            }
        } else {
            getPresenter().download(url, mimeType, fileName, referrerUrl);
        }
    }

    public void showDefaultBrowserDialog() {
        Bundle args = new Bundle();
        DefaultBrowserDialog dialog = new DefaultBrowserDialog();
        dialog.setArguments(args);
        dialog.listener = new ps(this, 4);
        dialog.showForActivityWithTag(this, "WebBrowserDefaultDialog");
        // Clearing "set_default_browser" right after showing the dialog means the offer appears
        // once, and later exits go straight to the exit confirmation.
        SharedPreferences prefs = this.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean("set_default_browser", false);
            editor.apply();
        }
    }

    @Override
    public void openHistory() {
        Intent intent = new Intent(this, WebBrowserBookmarkActivity.class);
        // A picked bookmark returns through bookmarkLauncher.
        bookmarkLauncher.launch(intent);
    }

    @Override
    public void onTabClosed(long tabId) {
        // Closing a tab only informs the presenter. Its fragment is removed when refreshTabs
        // receives a list without that id.
        getPresenter().deleteEntry(tabId);
    }

    @Override
    public void onNewTab(long newTabId,
                         @Nullable Message msgFromParentWebView,
                         String url) {
        // The view expands from 0 to 1 only for a null or blank url with no opener message, and
        // otherwise grows from 0.5 to 1. For example, a page opened by a parent WebView always
        // starts at 0.5.
        boolean zoomIn = url == null || WebBrowserUtils.isBlankPage(url);
        if (zoomIn && msgFromParentWebView == null) {
            zoomIn = true;
        } else {
            zoomIn = false;
        }

        NewTabAnimationView view = newTabAnimationView;
        // Navigation is deferred as the view's finish action, which handleExitRequest can clear
        // while the animation runs.
        view.onFinished = () -> navigateToTab(newTabId, msgFromParentWebView, url);
        view.expanding = zoomIn;
        ValueAnimator animator;
        if (zoomIn) {
            animator = ValueAnimator.ofFloat(0f, 1.0f);
        } else {
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        }

        // Runs for 300 ms with ease-in-out timing, and the two listeners receive the view to
        // update.
        animator.setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new NewTabAnimationUpdateListener(view));
        animator.addListener(new NewTabAnimatorListener(view));
        animator.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because getIntentUrl reads getIntent().
        setIntent(intent);
        getPresenter().showHistory(getIntentUrl());
    }

    /**
     * Interstitial callbacks that only log. onCreate also calls onDismissed directly when no ad is
     * attempted.
     */
    public static final class EnterBrowserAdListener implements InterstitialAdHelper.InterstitialCallback {
        @Override
        public void onFailedToShow() {
            LOG.debug("EnterBrowser onAdFailedToShow");
        }

        @Override
        public void onDismissed() {
            LOG.debug("EnterBrowser onAdClosed");
        }

        @Override
        public void onShowed() {
            LOG.debug("EnterBrowser onAdShown");
        }
    }
}
