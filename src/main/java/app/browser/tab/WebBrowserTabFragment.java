/*
 * Runs one browser tab as a fragment: a WebView plus a home shortcut grid, an error view, a
 * location bar, a bottom bar and a banner ad slot. onViewCreated wires the listeners, takes the
 * tab id from saved state or arguments, sets up the WebView and picks the first page to show.
 * Hidden/shown changes and resume/pause all lead to onActive or onInactive, which resume or pause
 * the WebView, refresh the bottom bar and report to the presenter, including a half-size thumbnail
 * when the tab leaves. showPage switches between the home grid and page content and swaps the
 * banner. The inner listeners turn bar button ids and WebView events into WebView calls, dialogs,
 * presenter calls or calls on the host activity.
 */
package app.browser.tab;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.datastore.preferences.protobuf.k1_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import app.browser.ui.ShortcutAdapter;

import app.util.DensityUtils;

import contract.TabPresenter;
import contract.TabView;

import app.browser.dialog.DeleteBookmarkDialog;
import app.browser.dialog.ExitConfirmDialog;

import com.velvotra.core.AdsManager;
import com.applovin.impl.du;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;
import com.aldaren.ui.view.BrowserBottomBar;
import com.aldaren.ui.view.BrowserLocationBar;
import com.aldaren.ui.view.TabWebView;
import com.aldaren.ui.view.WebBrowserErrorView;
import com.aldaren.ui.view.WebBrowserHomeView;

import app.browser.listener.TabDownloadListener;
import analytics.tracker.AnalyticsManager;
import web.browser.WebBrowserUtils;
import app.ui2.ActionPopup;
import app.ui2.ActionPopup.ActionItem;
import app.ui2.ActionPopup.DividerItem;
import app.ui2.ActionPopup.MenuEntry;
import app.billing.LicenseStore;
import app.log.AsyncExecutors;
import app.log.TagLogger;
import mvp.RequiresPresenter;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import mvp.PresenterFragment;
import app.dispatch.CallbackRouter;
import app.dispatch2.DispatchTask;
import app.browser.manager.BookmarkController;
import app.browser.manager.InstanceHolder;
import tabs.TabRecord;
import tabs.BrowserShortcut;

import java.util.ArrayList;
import java.util.HashMap;

@RequiresPresenter(WebBrowserTabPresenter.class)
public class WebBrowserTabFragment extends PresenterFragment<TabPresenter> implements TabView {
    /**
     * Tagged with the class's simple name, so every debug line below is grouped under this tab
     * class.
     */
    public static final TagLogger LOG = new TagLogger(WebBrowserTabFragment.class.getSimpleName());
    /**
     * The argument keys are read in onViewCreated. INSTANCE_KEY_TAB_ID is the saved-state key, and
     * it takes precedence over the tab id argument when the fragment is recreated.
     */
    private static final String ARGS_KEY_TAB_ID = "wbt://tab_id";
    private static final String ARGS_KEY_NEW_URL = "wbt://new_url";
    private static final String ARGS_KEY_OPENER_MESSAGE = "wbt://opener_message";
    private static final String INSTANCE_KEY_TAB_ID = "tab_id";

    /**
     * The view fields are null until onViewCreated assigns them. onActive, onInactive and
     * onDestroy dereference them without checks, so those calls rely on the view having been
     * created.
     */
    public WebBrowserHomeView homeView;
    public WebBrowserErrorView errorView;
    public TabWebView webView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar bottomBar;
    public ViewGroup adContainer;

    /**
     * Non-null only while a banner is attached. showPage and releaseAds destroy it and set it back
     * to null, so at most one banner controller is alive per tab.
     */
    public AdsManager.BannerAdPresenter adController;

    /**
     * Identifies this tab to the presenter (thumbnails) and to the WebView. It is the only value
     * written to saved state.
     */
    public long tabId;

    /**
     * Uses elapsedRealtime, a monotonic clock unaffected by wall-clock changes. Each onActive
     * refreshes it.
     */
    public long lastActiveTime = SystemClock.elapsedRealtime();
    public boolean isDefaultBrowser = false;

    /**
     * Set by the browser activity before the tab's views exist; onViewCreated hands it on to the
     * home view and the location bar.
     */
    public final void setIsDefaultBrowser(boolean isDefaultBrowser) {
        this.isDefaultBrowser = isDefaultBrowser;
    }
    public final k1_2 lock = new k1_2();

    /**
     * The listeners are created once per fragment instance, so the same objects are re-registered
     * whenever the view is recreated.
     */
    public final HomeViewCallback homeViewCallback = new HomeViewCallback();
    public final LocationBarListener locationBarListener = new LocationBarListener();
    public final BottomBarListener bottomBarListener = new BottomBarListener();
    public final TabWebViewCallback tabWebViewCallback = new TabWebViewCallback();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        homeView = view.findViewById(R.id.web_browser_home);
        homeView.setIsDefaultBrowser(isDefaultBrowser);
        homeView.setCallback(homeViewCallback);

        errorView = view.findViewById(R.id.web_browser_error);
        errorView.setCallback(new CallbackRouter(this, 15));

        locationBar = view.findViewById(R.id.location_bar);
        locationBar.setBrowserLocationBarListener(locationBarListener);
        locationBar.setIsDefaultBrowser(isDefaultBrowser);

        bottomBar = view.findViewById(R.id.browser_bottom_bar);
        bottomBar.setListener(bottomBarListener);
        // All bottom bar buttons start disabled. onActive and onPageStart re-enable them from the
        // WebView's navigation state.
        bottomBar.setBackwardButtonEnabled(false);
        bottomBar.setForwardButtonEnabled(false);
        bottomBar.setHomeButtonEnabled(false);
        bottomBar.setBookmarkEnabled(false);

        adContainer = view.findViewById(R.id.ll_ad_container);

        // Arguments are read unconditionally, for the URL and opener message as well, so the
        // fragment must always be created with an arguments bundle, even when it is being
        // restored.
        Bundle args = getArguments();
        // After recreation the saved tab id wins; on first creation the id comes from the
        // arguments.
        if (savedInstanceState != null) {
            tabId = savedInstanceState.getLong(INSTANCE_KEY_TAB_ID);
        } else {
            tabId = args.getLong(ARGS_KEY_TAB_ID);
        }
        String initUrl = args.getString(ARGS_KEY_NEW_URL);
        LOG.debug("args.getString(ARGS_KEY_NEW_URL) = " + initUrl);

        String url = args.getString(ARGS_KEY_NEW_URL);

        // The opener Message is the parcelable passed to UrlResultConsumer. When it is present,
        // the first page shown is decided by the message rather than by a URL.
        Message parentWebViewMsg = args.getParcelable(ARGS_KEY_OPENER_MESSAGE);

        LOG.debug("==> initWebView, tabId: " + tabId + ", newUrl: " + url +
                ", parentWebViewMsg: " + (parentWebViewMsg != null ? "NotNull" : "Null"));

        webView = view.findViewById(R.id.web_view);
        webView.setTabWebViewCallback(tabWebViewCallback);

        boolean webContentsDebuggingEnabled = false;
        // Debugging is on only when the "secure_browser" preference "web_contents_debugging" is
        // true. WebView.setWebContentsDebuggingEnabled is static, so the setting applies to every
        // WebView in the process, not just this tab's.
        SharedPreferences preferences = webView.getContext().getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        if (preferences != null) {
            webContentsDebuggingEnabled = preferences.getBoolean("web_contents_debugging", false);
        }
        WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled);

        webView.setOnCreateContextMenuListener(new ContextMenuListener(this));

        FragmentActivity activity = getActivity();
        // The URL and opener message are packed into a consumer that is passed, with the WebView
        // and activity, to the task submitted to AsyncExecutors.executor.
        UrlResultConsumer initCallback = new UrlResultConsumer(this, url, parentWebViewMsg);
        // The tab id and clients are set before that task is submitted. Both clients are
        // inner-class instances bound to this particular WebView.
        webView.tabId = tabId;
        webView.setWebChromeClient(webView.new CustomChromeClient(activity));
        webView.setWebViewClient(webView.new BrowserWebViewClient(activity));
        webView.setDownloadListener(new TabDownloadListener(webView));
        AsyncExecutors.executor.execute(new du(webView, activity, initCallback, 7));

        webView.setFindListener(new FindResultListener(this));

        if (url == null && parentWebViewMsg == null) {
            showPage("file:///android_asset/secure_browser/home.html");
        } else if (parentWebViewMsg != null) {
            showPage(null);
        } else {
            showPage(url);
        }

        // The opener message is consumed once and must not be reused on recreation
        args.remove(ARGS_KEY_OPENER_MESSAGE);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the tab id is saved; the URL is read from the arguments again on recreation.
        outState.putLong(INSTANCE_KEY_TAB_ID, tabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        LOG.debug("==> onDestroy, tabId: " + tabId);

        // The callback is detached first so WebView events arriving during teardown no longer
        // reach this fragment. destroy() comes last because the WebView cannot be used afterwards;
        // clearCache(true) also removes disk-cached files.
        webView.setTabWebViewCallback(null);
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearSslPreferences();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Tab switching through hide/show transactions maps directly onto the active/inactive
        // transitions.
        if (hidden) {
            onInactive();
        } else {
            onActive();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the visible tab is activated on resume; hidden tabs stay paused until
        // onHiddenChanged(false). onPause applies the same check, so the activate and deactivate
        // calls come in matched pairs.
        if (!isHidden()) {
            onActive();
        }

        if (adController != null) {
            adController.resume();
        }
    }

    @Override
    public final void onPause() {
        if (!isHidden()) {
            onInactive();
        }

        super.onPause();

        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    public final void onDestroyView() {
        // Runs after the view hierarchy is released, dropping the banner controller and hiding its
        // container.
        super.onDestroyView();
        releaseAds();
    }

    public final void onActive() {
        LOG.debug("==> onActive, tabId: " + tabId);
        // Back and forward are read from the WebView history after it is resumed. Home is enabled
        // only when the current URL is neither blank nor empty; for example, a blank page gives
        // null here, so the button stays off.
        lastActiveTime = SystemClock.elapsedRealtime();
        webView.onResume();
        bottomBar.setBackwardButtonEnabled(webView.canGoBack());
        bottomBar.setForwardButtonEnabled(webView.canGoForward());
        bottomBar.setHomeButtonEnabled(!WebBrowserUtils.isBlankPage(getCurrentUrl()) && !TextUtils.isEmpty(getCurrentUrl()));

        // Tells the presenter which URL this tab now shows; blank pages are reported as null.
        getPresenter().openTab(getCurrentUrl());
    }

    public final void onInactive() {
        LOG.debug("==> onInActive, tabId: " + tabId);
        webView.onPause();

        // The presenter listener is removed while the tab is inactive. The thumbnail is captured
        // after the WebView is paused, from whichever view is visible.
        getPresenter().removeListener();

        getPresenter().updateThumbnail(tabId, captureScreenshot());
    }

    /**
     * A blank URL shows the home grid and no ad. Any other URL, including null or empty, hides the
     * grid, puts the location bar into its loading state and loads a new banner.
     */
    public final void showPage(String url) {
        if (WebBrowserUtils.isBlankPage(url)) {
            // The grid is rebuilt only on the transition into visibility, and only while attached
            // to an activity, so repeated blank loads do not recompute the diff.
            if (homeView.getVisibility() != View.VISIBLE && getActivity() != null) {
                homeView.setVisibility(View.VISIBLE);

                // Lazily creates the InstanceHolder singleton using double-checked locking on the
                // class object.
                if (InstanceHolder.instance == null) {
                    synchronized (InstanceHolder.class) {
                        if (InstanceHolder.instance == null) {
                            InstanceHolder.instance = new InstanceHolder();
                        }
                    }
                }

                // Eight fixed shortcuts, in display order.
                ArrayList<BrowserShortcut> siteShortcutList = new ArrayList<>();
                siteShortcutList.add(new BrowserShortcut("https://www.google.com/", "Google", R.drawable.ic_browser_nav_google));
                siteShortcutList.add(new BrowserShortcut("https://chatgpt.com/", "ChatGPT", R.drawable.ic_browser_nav_chatgpt));
                siteShortcutList.add(new BrowserShortcut("https://www.youtube.com/", "Youtube", R.drawable.ic_browser_nav_youtube));
                siteShortcutList.add(new BrowserShortcut("https://www.facebook.com/", "Facebook", R.drawable.ic_browser_nav_facebook));
                siteShortcutList.add(new BrowserShortcut("https://www.amazon.com/", "Amazon", R.drawable.ic_browser_nav_amazon));
                siteShortcutList.add(new BrowserShortcut("https://www.instagram.com/", "Instagram", R.drawable.ic_browser_nav_instagram));
                siteShortcutList.add(new BrowserShortcut("https://x.com/", "X (Twitter)", R.drawable.ic_browser_nav_twitter));
                siteShortcutList.add(new BrowserShortcut("https://www.tiktok.com/", "Tiktok", R.drawable.ic_browser_nav_tiktok));

                ShortcutAdapter adapter = homeView.shortcutAdapter;
                ArrayList<BrowserShortcut> items = adapter.items;
                // The diff must be computed against the adapter's old contents before they are
                // replaced, and dispatched only after the list holds the new items. The first time
                // the grid is shown the old list is empty, giving 8 insertions.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ShortcutAdapter.ShortcutDiffCallback(items, siteShortcutList));
                items.clear();
                items.addAll(siteShortcutList);
                diffResult.dispatchUpdatesTo(adapter);
            }

            releaseAds();
        } else {
            homeView.setVisibility(View.GONE);

            String title = url;
            // A null or empty URL gets the localized loading string as its title.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.loading);
            }
            locationBar.setTitle(title);

            // Resets the favicon and swaps refresh for pause (stop) while the page loads; onAction
            // ids 1 and 2 act on these buttons.
            locationBar.favIconView.setImageResource(R.drawable.ic_vector_browser_fav_default_white);
            locationBar.refreshButton.setVisibility(View.GONE);
            locationBar.pauseButton.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();

            // No ad work is done when the activity is finishing or destroyed, when the fragment is
            // detached, or when there is no container.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && adContainer != null) {
                // Test devices get no banner; releaseAds also hides the slot.
                if (LicenseStore.getInstance(activity).isTestDevice()) {
                    releaseAds();
                } else {
                    // Any earlier banner is destroyed before the container is cleared, so a new
                    // page never keeps two controllers.
                    if (adController != null) {
                        adController.destroy();
                        adController = null;
                    }
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);

                    // The placeholder fills the slot (full width, wrapped height) and is handed to
                    // BannerAdListener together with the activity.
                    View placeholder = View.inflate(activity, R.layout.view_ads_banner_placeholder, null);
                    adContainer.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 5 dp padding on the left, top and right only; the bottom is 0.
                    int padding = DensityUtils.dpToPx(5.0F);
                    adContainer.setPadding(padding, padding, padding, 0);

                    adController = AdsManager.getInstance().createBannerAdPresenter(activity, adContainer, "B_Browser", new BannerAdListener(this, activity, placeholder));
                }
            }
        }
    }

    public final void navigateUrl(String url) {
        LOG.debug("==> navigateUrl, tabId: " + tabId + ", url: " + url);
        if (url == null) {
            return;
        }

        String currentUrl = webView.getUrl();
        if (!url.equals(currentUrl)) {
            webView.loadUrl(url);
        }
    }

    public final String getCurrentUrl() {
        String url = webView.getUrl();
        // Blank pages are reported as null, so callers treat the home page as having no URL.
        return WebBrowserUtils.isBlankPage(url) ? null : url;
    }

    /**
     * Returns null when the fragment is detached or the activity does not implement
     * WebBrowserHost; every caller checks for this.
     */
    public final WebBrowserHost getBrowserHost() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WebBrowserHost) {
            return (WebBrowserHost) activity;
        }
        return null;
    }

    /**
     * Can be called repeatedly; the container is hidden even when no controller exists.
     */
    public final void releaseAds() {
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static, with the fragment passed in explicitly. Item ids 2 through 10 and 101 are what
     * MenuClickListener receives. New tab, bookmarks, downloads and settings always appear; the
     * page actions appear only while the home grid is hidden.
     */
    public static void showBrowserMenu(WebBrowserTabFragment thiz, View bar) {
        ArrayList<MenuEntry> itemArrayList = new ArrayList<>();

        String title = thiz.getString(R.string.new_tab);
        itemArrayList.add(new ActionItem(2, R.drawable.ic_vector_browser_add_tab, title));

        boolean isHomeShown = thiz.homeView.getVisibility() == View.VISIBLE;
        if (!isHomeShown) {
            itemArrayList.add(new DividerItem());

            title = thiz.getString(R.string.share);
            itemArrayList.add(new ActionItem(4, R.drawable.ic_vector_share, title));

            title = thiz.getString(R.string.title_text_size);
            itemArrayList.add(new ActionItem(5, R.drawable.ic_vector_browser_text_size, title));

            title = thiz.getString(R.string.title_find_in_page);
            itemArrayList.add(new ActionItem(6, R.drawable.ic_vector_browser_find_in_page, title));

            title = thiz.getString(R.string.title_desktop_site);
            ActionItem desktopItem = new ActionItem(7, R.drawable.ic_vector_browser_desktop_mode, title);
            desktopItem.checkable = true;
            // The desktop-site check mark is read from the presenter's isFavourite for the
            // WebView's URL, the same lookup TabWebViewCallback.isDesktopSite uses.
            desktopItem.checked = thiz.getPresenter().isFavourite(thiz.webView.getUrl());
            itemArrayList.add(desktopItem);

            title = thiz.getString(R.string.title_browser_print_or_pdf);
            itemArrayList.add(new ActionItem(8, R.drawable.ic_vector_browser_print, title));
        }

        itemArrayList.add(new DividerItem());

        title = thiz.getString(R.string.bookmarks);
        itemArrayList.add(new ActionItem(10, R.drawable.ic_vector_browser_bookmark, title));

        title = thiz.getString(R.string.downloads);
        itemArrayList.add(new ActionItem(3, R.drawable.ic_vector_browser_downloads, title));

        title = thiz.getString(R.string.settings);
        itemArrayList.add(new ActionItem(9, R.drawable.ic_vector_setting, title));

        // The "BG Mode" item appears only when the "secure_browser" preference "web_bg_mode" is
        // true; its check mark mirrors the WebView's background mode.
        SharedPreferences preferences = bar.getContext().getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        boolean enabled = false;
        if (preferences != null) {
            enabled = preferences.getBoolean("web_bg_mode", false);
        }

        if (enabled) {
            title = "BG Mode";
            ActionItem bgMode = new ActionItem(101, R.drawable.ic_vector_bug, title);
            bgMode.checkable = true;
            bgMode.checked = thiz.webView.getBackgroundMode();
            itemArrayList.add(bgMode);
        }

        final MenuClickListener listener = new MenuClickListener(thiz);

        ActionPopup actionPopup = new ActionPopup(bar);
        // The popup is configured through its fields and must be fully set before show().
        actionPopup.menuMode = false;
        actionPopup.items = itemArrayList;
        actionPopup.listener = listener;
        actionPopup.show();
    }

    /**
     * Captures whichever view the user sees: the home grid first, then the error view, otherwise
     * the WebView. Returns null when no usable drawing cache could be built.
     */
    public final Bitmap captureScreenshot() {
        View capturedView;
        boolean isHomeShown = homeView.getVisibility() == View.VISIBLE;
        if (isHomeShown) {
            capturedView = homeView;
        } else {
            boolean isErrorViewShown = errorView.getVisibility() == View.VISIBLE;
            if (isErrorViewShown) {
                capturedView = errorView;
            } else {
                capturedView = webView;
            }
        }

        // The view's own caching flags are saved here and restored after capture, so taking a
        // thumbnail does not change how the view caches later.
        boolean drawingCacheEnabled = capturedView.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = capturedView.willNotCacheDrawing();
        capturedView.setDrawingCacheEnabled(true);
        capturedView.setWillNotCacheDrawing(false);
        capturedView.buildDrawingCache();
        Bitmap drawingCache = capturedView.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null && !drawingCache.isRecycled()) {
            // Scale the snapshot down to half size
            Matrix matrix = new Matrix();
            matrix.setScale(0.5F, 0.5F);
            // With a non-identity matrix, createBitmap returns a new scaled bitmap; for example, a
            // 1080x1920 cache gives a 540x960 thumbnail.
            bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix,
                    false);
        } else {
            bitmap = null;
        }
        // The flags are restored in the reverse order of setting them.
        capturedView.setWillNotCacheDrawing(willNotCacheDrawing);
        capturedView.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    @Override
    public final void setTextZoom(int textZoom) {
        webView.setTextZoom(textZoom);
    }

    /**
     * The TabView callbacks from the presenter forward straight to the WebView or the bottom bar.
     */
    @Override
    public final void setBookmarked(boolean success) {
        bottomBar.setBookmarkAdded(success);
    }

    @Override
    public final void setTabCount(int tabCount) {
        bottomBar.setTabButtonCount(tabCount);
    }

    /**
     * The home view's more button goes through the location bar's menu action, so both entry
     * points share one path.
     */
    public final class HomeViewCallback implements WebBrowserHomeView.HomeViewCallback {
        public final WebBrowserTabFragment tabFragment = WebBrowserTabFragment.this;

        @Override
        public final void onMoreClick(View view) {
            locationBarListener.onAction(view, BrowserLocationBar.ACTION_MENU);
        }
    }

    public final class LocationBarListener implements BrowserLocationBar.LocationBarListener {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        @Override
        public final void onAction(View view, int buttonId) {
            switch (buttonId) {
                case 0: {
                    // This cast requires the hosting activity to be a WebBrowserActivity.
                    WebBrowserActivity activity = (WebBrowserActivity) getActivity();
                    if (activity != null) {
                        SharedPreferences preferences = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                        boolean askDefaultBrowser = true;
                        if (preferences != null) {
                            // "set_default_browser" defaults to true. The default-browser dialog
                            // is shown when that preference is set and the app is not the default;
                            // otherwise the exit confirmation opens with an empty bundle.
                            askDefaultBrowser = preferences.getBoolean("set_default_browser", true);
                        }
                        if (askDefaultBrowser && !activity.isDefaultBrowser()) {
                            activity.showDefaultBrowserDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            ExitConfirmDialog dialog = new ExitConfirmDialog();
                            dialog.setArguments(bundle);
                            dialog.showForActivityWithTag(activity, "WebBrowserExitConfirmDialog");
                        }
                    }
                    break;
                }
                case 1:
                    webView.reload();
                    break;
                case 2:
                    webView.stopLoading();
                    break;
                case 3:
                    showBrowserMenu(WebBrowserTabFragment.this, view);
                    break;
                case 10:
                    webView.findNext(false);
                    break;
                case 11:
                    webView.findNext(true);
                    break;
                case 12:
                    locationBar.setInSearchMode(false);
                    break;
                default:
                    break;
            }
        }
    }

    public final class BottomBarListener implements BrowserBottomBar.BottomBarListener {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        @Override
        public final void onButtonClicked(int buttonId) {
            // Ids: 1 back, 2 forward, 4 host menu, 5 bookmark toggle, 6 manage page, 7 home. Each
            // of ids 1, 2, 5, 6 and 7 sends an analytics event before acting; 4 sends none.
            switch (buttonId) {
                case 1:
                    AnalyticsManager.getInstance().sendEvent("CLK_Backward_BrowserToolbar", null);
                    webView.goBack();
                    break;
                case 2:
                    AnalyticsManager.getInstance().sendEvent("CLK_Forward_BrowserToolbar", null);
                    webView.goForward();
                    break;
                case 4: {
                    WebBrowserHost host = getBrowserHost();
                    if (host != null) {
                        host.openBrowserMenu();
                    }
                    break;
                }
                case 5: {
                    BookmarkController bookmarkController = BookmarkController.getInstance(getContext());
                    String url = webView.getUrl();
                    // The lookup matches the exact URL. The analytics status names the action
                    // about to happen: an existing bookmark logs "un_favourite" and opens the
                    // delete confirmation with its id and the page title, otherwise the presenter
                    // adds it.
                    TabRecord bookmark = bookmarkController.database.findByUrl(url);
                    AnalyticsManager analytics = AnalyticsManager.getInstance();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("status", bookmark != null ? "un_favourite" : "favourite");
                    analytics.sendEvent("CLK_Favourite_BrowserToolbar", params);
                    if (bookmark != null) {
                        String title = webView.getTitle();
                        DeleteBookmarkDialog dialog = new DeleteBookmarkDialog();
                        Bundle bundle = new Bundle();
                        bundle.putLong("bookmark_id", bookmark.id);
                        bundle.putString("title", title);
                        dialog.setArguments(bundle);
                        dialog.helper.showDialog(WebBrowserTabFragment.this, "DeleteBookmarkConfirmDialogFragment");
                    } else {
                        getPresenter().addFavourite(webView.getTitle(), webView.getUrl());
                    }
                    break;
                }
                case 6: {
                    AnalyticsManager.getInstance().sendEvent("CLK_ManagePage_BrowserToolbar", null);
                    WebBrowserHost host = getBrowserHost();
                    if (host != null) {
                        host.openManagePage();
                    }
                    break;
                }
                case 7:
                    AnalyticsManager.getInstance().sendEvent("CLK_Home_BrowserToolbar", null);
                    // Loads the bundled home asset into the WebView, so the page change is then
                    // handled by onPageStart like any other load.
                    webView.loadUrl("file:///android_asset/secure_browser/home.html");
                    break;
                default:
                    break;
            }
        }
    }

    public final class TabWebViewCallback implements TabWebView.TabWebViewCallback {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        @Override
        public final void openInExternalApp(TabWebView view, String url, boolean userInitiated) {
            try {
                Intent intent = WebBrowserUtils.parseIntent(getContext(), url);
                if (intent == null) {
                    LOG.error("Fail to generate intent, url: ".concat(url), null);
                    return;
                }
                Context context = getContext();
                if (context != null) {
                    ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                    // pendingTask runs only on the paths that leave the current handling: an app
                    // launch or a non-empty fallback URL.
                    DispatchTask pendingTask = new DispatchTask(11, this, view);
                    if (componentName != null) {
                        pendingTask.run();
                        WebBrowserHost host = getBrowserHost();
                        if (host != null) {
                            host.openExternalApp(intent, componentName.getPackageName(), !userInitiated);
                        }
                    } else {
                        LOG.debug("Fail to resolve activity, intent: " + intent);
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            pendingTask.run();
                            if (!openMarketUrl(fallbackUrl)) {
                                navigateUrl(fallbackUrl);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOG.error(null, e);
            }
        }

        @Override
        public final boolean openMarketUrl(String url) {
            Context context = getContext();
            if (context == null) {
                return false;
            }
            try {
                String lowerCaseUrl = url.toLowerCase();
                if (lowerCaseUrl.startsWith("https://play.google.com/store/apps/details?id")) {
                    LOG.debug("Load Google Play url, force open Google Play");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.android.vending");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
                if (lowerCaseUrl.startsWith("market://")) {
                    LOG.debug("Load market url, open market app");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                LOG.error(null, e);
            }
            return false;
        }

        @Override
        public final boolean isDesktopSite(String url) {
            // Answers from the presenter's isFavourite for the URL.
            return getPresenter().isFavourite(url);
        }

        @Override
        public final void onPageStart(String url) {
            LOG.debug("==> onPageBeginToStart, tabId: " + tabId + ", url: " + url);
            // showPage switches the view and ad state first. Bookmark, back and forward then stay
            // disabled for the new load, and home is enabled only for a URL that is neither blank
            // nor empty.
            showPage(url);
            bottomBar.setBookmarkEnabled(false);
            bottomBar.setBackwardButtonEnabled(false);
            bottomBar.setForwardButtonEnabled(false);
            bottomBar.setHomeButtonEnabled(!WebBrowserUtils.isBlankPage(url) && !TextUtils.isEmpty(url));
        }
    }

    /**
     * Implemented by the hosting activity and reached through getBrowserHost. In this class,
     * openManagePage, openBrowserMenu and openExternalApp are called on it.
     */
    public interface WebBrowserHost {
        void openManagePage();

        void openHistory();

        void openBrowserMenu();

        void onUrlChanged(String url);

        void onNewTab(long currentTabId, Message resultMsg, String url);

        boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void onDownloadRequested(long tabId, String url, String userAgent, String contentDisposition, String mimeType);

        void onTabClosed(long tabId);

        void onShare(String title, String info, String subject, String type);

        void openExternalApp(Intent intent, String packageName, boolean b);
    }
}
