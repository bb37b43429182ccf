/*
 * Turns a nested WebView into a single browser tab that reports its loads, titles, icons, progress
 * and errors to the owning WebBrowserTabFragment through the callback field. Every navigation
 * entry point (loadUrl, reload, goBack, goForward and WebView's own link handling) passes through
 * one of two paths first: handleJumpUrl or shouldOverrideUrlLoading. Both send non-web schemes to
 * other apps and can close a tab opened only for such a url. Every other load first switches the
 * user agent and viewport between mobile and desktop for the target url. Two inner clients handle
 * page lifecycle, errors, SSL prompts, popups and fullscreen video, and they share the errorShown,
 * visualStateRequestId and favIconUrl state with the view. Background mode stops pauses and hide
 * events from reaching the WebView, so a hidden tab keeps running.
 */
package com.aldaren.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.sdk.u_2;
import com.welvelix.common.ui.view.SwallowTouchFrameLayout;
import com.welvelix.common.ui.view.ThWebView;
import com.welvelix.common.ui.view.nestedwebview.NestedWebView2;
import com.aldaren.ui.activity.WebBrowserActivity;

import app.browser.tab.WebBrowserTabFragment;

import app.browser.listener.SslCancelListener;
import app.browser.listener.SslProceedListener;

import web.browser.WebBrowserUtils;

import app.log.AsyncExecutors;
import app.log.TagLogger;

import app.dialog.ThinkActivity;

import app.dialog2.ThemedAlertDialog;

import app.dispatch.DispatchRunnable;

import java.util.Map;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class TabWebView extends NestedWebView2 {
    public static final TagLogger LOG = new TagLogger("TabWebView");
    /**
     * Shared by every tab and created lazily by getDefaultVideoPoster as a 1x1 black bitmap, so
     * all instances reuse one bitmap.
     */
    public static Bitmap defaultVideoPoster;
    /**
     * Bound to the main looper, so the delayed progress runnables posted by CustomChromeClient run
     * on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every use casts this to WebBrowserTabFragment.TabWebViewCallback to reach its fragment, so
     * only that implementation can be set here; null disables all fragment updates.
     */
    public TabWebViewCallback callback;
    public long tabId;
    /**
     * Set once in setup from the platform default with "; wv" removed; setDesktopMode always
     * derives from this value, so desktop edits never pile up across calls.
     */
    public String userAgent;
    /**
     * Url whose favicon was last applied; onPageStarted clears it, so each new load accepts one
     * icon again.
     */
    public String favIconUrl;
    /**
     * When true, onPause and hide notifications are withheld from the WebView so the page keeps
     * running off screen.
     */
    public boolean backgroundMode = false;
    /**
     * Set by a main-frame error and cleared only once a later page's visual state completes; while
     * true the view paints white and new loads hide the error view.
     */
    public boolean errorShown = false;
    /**
     * Bumped on each main-frame error so a visual state callback from an older load cannot clear a
     * newer error.
     */
    public long visualStateRequestId = 0L;

    public TabWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Settings must be applied at construction, because userAgent is read back from them and
        // later used by setDesktopMode.
        setup(context);
    }

    public static boolean isExternalUrl(String url) {
        String lowerUrl = url.toLowerCase();
        return !lowerUrl.equals("about:blank")
                && !lowerUrl.startsWith("file://")
                && !lowerUrl.startsWith("http://")
                && !lowerUrl.startsWith("https://")
                && !lowerUrl.startsWith("blob");
    }

    /**
     * Returns true when the url was handed off and must not load here; false lets the caller load
     * it after desktop mode and the fragment's page-start state are set up.
     */
    public final boolean handleJumpUrl(String url) {
        if (isExternalUrl(url) && callback != null) {
            Intent intent = WebBrowserUtils.parseIntent(getContext(), url);
            if (intent != null) {
                TabWebViewCallback tabWebViewCallback = callback;
                // Read before any hand-off: a null or empty current url means the tab has shown
                // nothing yet and exists only for this url.
                boolean isBlankBeforeJump = TextUtils.isEmpty(getUrl());
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment;
                WebBrowserTabFragment.LOG.debug("==> handleJumpUrl, tabId: " + fragment.tabId + ", intent: " + intent);
                try {
                    WebBrowserTabFragment.WebBrowserHost webBrowserHost = fragment.getBrowserHost();
                    Context context = fragment.getContext();
                    if (webBrowserHost != null && context != null) {
                        // Asks the package manager which activity would handle the parsed intent;
                        // a null result means no installed app can take it.
                        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                        WebBrowserTabFragment.LOG.debug("intent.resolveActivity, componentName: " + componentName);
                        if (componentName != null) {
                            webBrowserHost.openExternalApp(intent, componentName.getPackageName(), true);
                        } else {
                            // When no app matches, the intent's browser_fallback_url extra, if
                            // present and non-empty, is opened in a new tab, passing this tab's
                            // id.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            WebBrowserTabFragment.LOG.debug("Fail to resolve activity, intent: " + intent + ", fallback_url: " + fallbackUrl);
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                webBrowserHost.onNewTab(fragment.tabId, null, fallbackUrl);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are logged and swallowed; the finally block still runs, and the
                    // method still reports the url as handled.
                    WebBrowserTabFragment.LOG.error(null, e);
                } finally {
                    // A tab that was opened only for this jump url has nothing to show, so close it
                    if (isBlankBeforeJump) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof WebBrowserTabFragment.WebBrowserHost) {
                            WebBrowserTabFragment.LOG.debug("Close initial url tab, tabId: " + fragment.tabId + ", intent: " + intent);
                            ((WebBrowserTabFragment.WebBrowserHost) activity).onTabClosed(fragment.tabId);
                        }
                    }
                }
                // True is returned whenever an intent was parsed, even when nothing could open it,
                // so the WebView never tries to load the raw scheme.
                return true;
            }
        }

        TabWebViewCallback tabWebViewCallback = callback;
        // Desktop mode is chosen per target url before the load, because the user agent must be in
        // place before the request is sent.
        boolean isDesktopSite = tabWebViewCallback != null && ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).isDesktopSite(url);
        setDesktopMode(isDesktopSite);
        if (callback != null) {
            if (isDesktopSite) {
                url = url.replace("://m.", "://www.");
            }
            // Hides a leftover error page before the new load starts.
            if (errorShown) {
                ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment.errorView.setVisibility(GONE);
            }
            ((WebBrowserTabFragment.TabWebViewCallback) callback).onPageStart(url);
        }
        return false;
    }

    public boolean getBackgroundMode() {
        return this.backgroundMode;
    }

    public long getTabId() {
        return this.tabId;
    }

    @Override
    public final void goBack() {
        WebBackForwardList webBackForwardList = copyBackForwardList();
        // An index of 0 has no earlier entry, so only super.goBack runs.
        if (webBackForwardList.getCurrentIndex() >= 1) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            if (webHistoryItem != null) {
                String url = webHistoryItem.getUrl();
                TabWebViewCallback tabWebViewCallback = callback;
                setDesktopMode(tabWebViewCallback != null && ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).isDesktopSite(url));
            }
        }
        super.goBack();
    }

    @Override
    public final void goForward() {
        WebBackForwardList webBackForwardList = copyBackForwardList();
        // Only looks ahead when a later entry exists, e.g. index 2 of size 4 reads entry 3.
        if (webBackForwardList.getCurrentIndex() < webBackForwardList.getSize() - 1) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + 1);
            if (webHistoryItem != null) {
                String url = webHistoryItem.getUrl();
                TabWebViewCallback tabWebViewCallback = callback;
                setDesktopMode(tabWebViewCallback != null && ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).isDesktopSite(url));
            }
        }
        super.goForward();
    }

    @Override
    public final void loadUrl(String url) {
        LOG.debug("==> loadUrl, tabId: " + this.tabId + ", url: " + url);
        if (!handleJumpUrl(url)) {
            super.loadUrl(url);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints over the failed page's content while the error view is up, so stale page pixels
        // do not show around it.
        if (errorShown) {
            canvas.drawColor(Color.WHITE);
        }
    }

    @Override
    public final void onPause() {
        LOG.debug("==> onPause, tabId: " + this.tabId);

        // In background mode the pause is skipped, so the tab keeps running while its host is
        // paused.
        if (!backgroundMode) {
            super.onPause();
        }
    }

    @Override
    public final void onResume() {
        LOG.debug("==> onResume, tabId: " + this.tabId);
        super.onResume();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        // Outside background mode every change passes through unchanged.
        if (!backgroundMode) {
            super.onVisibilityChanged(view, visibility);
            return;
        }

        // In background mode only VISIBLE is forwarded; hide events are dropped so the WebView
        // never learns it was hidden.
        if (visibility == VISIBLE) {
            super.onVisibilityChanged(view, visibility);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (!backgroundMode) {
            super.onWindowVisibilityChanged(visibility);
            return;
        }

        // Same rule as onVisibilityChanged, applied to the window's visibility.
        if (visibility == VISIBLE) {
            super.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public final void reload() {
        LOG.debug("==> reload, tabId: " + this.tabId);
        String originalUrl = getUrl();
        // With no current url there is nothing to pick a mode from, so the fragment is told of the
        // start and the WebView reloads as is.
        if (TextUtils.isEmpty(originalUrl)) {
            TabWebViewCallback tabWebViewCallback = callback;
            if (tabWebViewCallback != null) {
                if (errorShown) {
                    ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment.errorView.setVisibility(GONE);
                }
                ((WebBrowserTabFragment.TabWebViewCallback) callback).onPageStart(originalUrl);
            }
            super.reload();
            return;
        }

        TabWebViewCallback tabWebViewCallback = callback;
        // The mode is chosen from the url being reloaded, so toggling desktop for a site takes
        // effect on the next reload.
        boolean isDesktopSite = tabWebViewCallback != null && ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).isDesktopSite(originalUrl);
        setDesktopMode(isDesktopSite);
        if (callback != null) {
            // Re-read so the comparison below can detect whether the desktop rewrite changed
            // anything.
            String currentUrl = getUrl();
            if (isDesktopSite) {
                currentUrl = currentUrl.replace("://m.", "://www.");
            }
            if (errorShown) {
                ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment.errorView.setVisibility(GONE);
            }
            ((WebBrowserTabFragment.TabWebViewCallback) callback).onPageStart(currentUrl);
            if (!originalUrl.equals(currentUrl)) {
                super.loadUrl(currentUrl);
                return;
            }
        }
        super.reload();
    }

    /**
     * Applies the user agent, viewport and initial scale for the next load; each call rebuilds
     * from userAgent, so switching back to mobile restores it exactly.
     */
    private void setDesktopMode(boolean desktop) {
        if (desktop) {
            LOG.debug("Apply desktop mode");
        }

        WebSettings settings = getSettings();

        String ua;
        if (desktop) {
            try {
                // Cuts from the first "(" to the first ")", e.g. "(Linux; Android 10; K)", and
                // swaps it for a Linux desktop platform, then drops the "Mobile " tokens. If a
                // bracket is missing, substring throws and the unmodified agent is used.
                String platformSection = this.userAgent.substring(this.userAgent.indexOf("("), this.userAgent.indexOf(")") + 1);
                ua = this.userAgent.replace(platformSection, "(X11; Linux x86_64)").replaceAll("Mobile ", "").replaceAll("mobile ", "");
            } catch (Exception e) {
                LOG.error(null, e);
                ua = this.userAgent;
            }
        } else {
            ua = this.userAgent;
        }
        LOG.debug("UserAgent: " + ua);

        settings.setUserAgentString(ua);
        // Desktop turns off wide viewport and overview mode, so the page is not fitted by its
        // mobile viewport tag and the initial scale below applies.
        settings.setUseWideViewPort(!desktop);
        settings.setLoadWithOverviewMode(!desktop);
        // Desktop scale fits about 1080 css pixels to the view, e.g. width 720 gives 720*100/1080
        // = 66, and width 1440 or more gives 100; 0 restores the default. A width of 0 before
        // layout also yields 0.
        setInitialScale(desktop ? getWidth() * 100 / Math.max(getWidth(), 1080) : 0);
    }

    public void setBackgroundMode(boolean background) {
        this.backgroundMode = background;
    }

    public void setTabWebViewCallback(TabWebViewCallback tabWebViewCallback) {
        this.callback = tabWebViewCallback;
    }

    public void setTextZoom(int textZoom) {
        WebSettings settings = getSettings();
        // Skips the setter when unchanged, so repeated calls with the same zoom cause no settings
        // update.
        if (settings.getTextZoom() != textZoom) {
            settings.setTextZoom(textZoom);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setup(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // Enables window.open and target links to reach CustomChromeClient.onCreateWindow instead
        // of loading in place.
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        // Lets media start without a tap, so pages can autoplay.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // getDir creates the private directories if missing; the paths are needed before the
        // WebView uses database or geolocation storage.
        String databasePath = context.getDir("databases", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);

        String geolocationDirectory = context.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(geolocationDirectory);

        userAgent = settings.getUserAgentString();
        // Removes the "; wv" WebView marker from the default agent; the result is stored so
        // desktop mode starts from the same cleaned string.
        userAgent = userAgent.replace("; wv", "");
        settings.setUserAgentString(userAgent);

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Third-party cookies are accepted per WebView instance, so each tab must enable it
        // itself.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    @Override // android.webkit.WebView
    public final void loadUrl(String url, Map<String, String> headers) {
        LOG.debug("==> loadUrl, tabId: " + this.tabId + ", url: " + url);

        if (!handleJumpUrl(url)) {
            super.loadUrl(url, headers);
        }
    }

    /**
     * Every caller casts the instance to WebBrowserTabFragment.TabWebViewCallback to reach its
     * fragment.
     */
    public interface TabWebViewCallback {
        void openInExternalApp(TabWebView view, String url, boolean userInitiated);

        boolean openMarketUrl(String url);

        boolean isDesktopSite(String url);

        void onPageStart(String url);
    }

    /**
     * Handles popups, fullscreen video, progress, title and icon for this tab, and forwards them
     * to the fragment reached through the outer callback.
     */
    public final class CustomChromeClient extends ThWebView.ThWebChromeClient {
        /**
         * Passed to setRequestedOrientation while a custom view is shown; the value 0 is the
         * platform's landscape orientation.
         */
        public static final int FULLSCREEN_ORIENTATION = 0;
        public SwallowTouchFrameLayout customViewContainer;
        public FrameLayout customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * Orientation the activity had before fullscreen, restored in onHideCustomView.
         */
        public int originalOrientation;
        /**
         * Last progress value accepted, used to drop values that go backwards while a check is
         * pending.
         */
        public int progress;

        /**
         * True from a progress of 90 or less until progress passes 90; it blocks backwards values
         * and stops a new delayed post on every tick.
         */
        public boolean progressCheckPending = false;

        /** The tab this client serves, for the progress ticks that run outside it. */
        public final TabWebView tabWebView = TabWebView.this;

        public CustomChromeClient(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final Bitmap getDefaultVideoPoster() {
            // Created on first request and kept in the static field, so later tabs return the same
            // black bitmap.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(defaultVideoPoster);
                canvas.drawColor(Color.BLACK);
            }
            return defaultVideoPoster;
        }

        @Override
        public final void onCloseWindow(WebView webView) {
            // Closes the tab of the WebView that asked to close, looked up through this tab's
            // fragment host by the closing view's own id.
            if (webView instanceof TabWebView) {
                TabWebViewCallback tabWebViewCallback = callback;
                if (tabWebViewCallback != null) {
                    TabWebView tabWebView = (TabWebView) webView;
                    WebBrowserTabFragment.WebBrowserHost webBrowserHost = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment.getBrowserHost();
                    if (webBrowserHost != null) {
                        webBrowserHost.onTabClosed(tabWebView.getTabId());
                    }
                }
            }
        }

        @Override//android.webkit.WebChromeClient
        public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            boolean ret = false;
            TabWebViewCallback tabWebViewCallback = callback;
            // Popups without a user gesture are refused by returning false; gesture popups return
            // true and pass resultMsg to the host to open a new tab with this tab's id.
            if (tabWebViewCallback != null && isUserGesture) {
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment;
                WebBrowserTabFragment.WebBrowserHost webBrowserHost = fragment.getBrowserHost();
                if (webBrowserHost != null) {
                    webBrowserHost.onNewTab(fragment.tabId, resultMsg, null);
                }
                ret = true;
            }
            return ret;
        }

        @Override
        public final void onHideCustomView() {
            WebBrowserActivity activity = (WebBrowserActivity) getActivity();
            // Nothing to undo without an activity or without a shown custom view, which also makes
            // repeated hide calls harmless.
            if (activity == null) {
                return;
            }

            if (customView == null) {
                return;
            }

            ((FrameLayout) activity.getWindow().getDecorView()).removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            activity.setRequestedOrientation(originalOrientation);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Resets every system UI flag first; the block below then re-reads the flags and
            // clears the hide-navigation and fullscreen bits.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);

            Activity activityToShowNavigationBar = getActivity();
            if (activityToShowNavigationBar != null) {
                LOG.debug("Show navigation bar");
                int flags = activityToShowNavigationBar.getWindow().getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                activityToShowNavigationBar.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }

        @Override //android.webkit.WebChromeClient
        public final void onProgressChanged(WebView webView, int progress) {
            // Example: while pending at 60, a late 30 is ignored; once progress passes 90 the flag
            // clears and any value is accepted again.
            if (progressCheckPending && progress < this.progress) {
                return;
            }

            this.progress = progress;
            if (callback != null) {
                ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment.locationBar.setProgress(progress);
            }

            if (this.progress > 90) {
                progressCheckPending = false;
            } else if (!progressCheckPending) {
                progressCheckPending = true;
                // Posts DispatchRunnable on the main handler 500 ms later; it is only posted when
                // no check is pending.
                handler.postDelayed(new DispatchRunnable(this, 4), 500L);
            }
        }

        /**
         * Notify the host application of a change in the favicon of the current page.
         *
         * @param view   The WebView that initiated the callback.
         * @param bitmap The new favicon.
         */
        @Override // android.webkit.WebChromeClient
        public final void onReceivedIcon(WebView view, Bitmap bitmap) {
            LOG.debug("==> onReceivedIcon, url: " + view.getUrl());
            // A missing bitmap or url leaves the current icon untouched.
            if (bitmap == null) {
                return;
            }

            String url = view.getUrl();
            if (url == null) {
                return;
            }

            // Only the first icon per url is applied and saved; onPageStarted resets favIconUrl so
            // the next load can update it.
            if (!url.equals(favIconUrl)) {
                favIconUrl = url;
                TabWebViewCallback tabWebViewCallback = callback;
                if (tabWebViewCallback != null) {
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment;
                    WebBrowserTabFragment.LOG.debug("==> onReceivedIcon, tabId: " + fragment.tabId + ", url: " + url);
                    // Blank pages neither show nor store an icon.
                    if (!WebBrowserUtils.isBlankPage(url)) {
                        fragment.locationBar.favIconView.setImageBitmap(bitmap);
                        fragment.getPresenter().saveThumbnail(url, bitmap);
                    }
                }
            }
        }

        /**
         * Notify the host application of a change in the document title.
         *
         * @param view  The WebView that initiated the callback.
         * @param title A String containing the new title of the document.
         */
        @Override // android.webkit.WebChromeClient
        public final void onReceivedTitle(WebView view, String title) {
            LOG.debug("==> onReceivedTitle, title: " + title);
            // Null titles are ignored; a title for a page with no url is dropped too.
            if (title == null) {
                return;
            }

            if (callback != null) {
                String url = view.getUrl();
                if (url == null) {
                    return;
                }

                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment;
                WebBrowserTabFragment.LOG.debug("==> onReceivedTitle, tabId: " + fragment.tabId + ", title: " + title);
                // Blank pages store a null title, so the tab list does not keep the blank page's
                // placeholder text.
                if (WebBrowserUtils.isBlankPage(url)) {
                    fragment.getPresenter().updateTitle(fragment.tabId, null);
                } else {
                    fragment.locationBar.setTitle(title);
                    fragment.getPresenter().updateTitle(fragment.tabId, title);
                    // Only web urls are recorded with openPage along with the title.
                    if (WebBrowserUtils.isWebUrl(url)) {
                        fragment.getPresenter().openPage(url, title);
                    }
                }
            }
        }

        /**
         * Tell the client to show a custom view.
         *
         * @param view            contains the custom view.
         * @param requestedOrient ActivityInfo's orientation
         * @param callback        invoke onCustomViewHidden() when the custom
         *                        view is hidden
         */
        @Override // android.webkit.WebChromeClient
        public final void onShowCustomView(View view, int requestedOrient, WebChromeClient.CustomViewCallback callback) {
            LOG.debug("==> onShowCustomView, orientation: " + requestedOrient);
            // The requested orientation is ignored; the two-argument overload always uses
            // FULLSCREEN_ORIENTATION.
            onShowCustomView(view, callback);
        }

        @Override
        public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            TabWebViewCallback tabWebViewCallback = callback;
            if (tabWebViewCallback != null) {
                WebBrowserTabFragment.WebBrowserHost webBrowserHost = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment.getBrowserHost();
                // Returning false without a host tells the WebView the chooser was not shown.
                return webBrowserHost != null ? webBrowserHost.onShowFileChooser(valueCallback, fileChooserParams) : false;
            }

            return false;
        }

        /**
         * Tell the client to show a custom view. The view is shown full screen
         * in landscape over the activity's decor view.
         *
         * @param view     contains the custom view.
         * @param callback invoke onCustomViewHidden() when the custom
         *                 view is hidden
         */
        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            LOG.debug("==> onShowCustomView");
            // Without an activity the request is dropped and the callback is not called.
            ThinkActivity activity = (ThinkActivity) getActivity();
            if (activity == null) {
                return;
            }

            if (customView != null) {
                // A second request while one is shown is refused at once by telling its callback
                // the view is hidden.
                callback.onCustomViewHidden();
            } else {
                // Saved before switching to landscape, so onHideCustomView can put it back.
                originalOrientation = activity.getRequestedOrientation();
                customViewContainer = new SwallowTouchFrameLayout(activity, null);
                customViewContainer.setBackgroundColor(Color.BLACK);
                FrameLayout customView = (FrameLayout) View.inflate(activity, R.layout.activity_web_browser_video_play, customViewContainer);
                ((LinearLayout) customView.findViewById(R.id.ll_content)).addView(view, new FrameLayout.LayoutParams(-1, -1));
                customView.findViewById(R.id.ib_back).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 11));
                ((TextView) customView.findViewById(R.id.tv_title)).setText(TabWebView.this.getTitle());
                ((FrameLayout) activity.getWindow().getDecorView()).addView(customViewContainer, new FrameLayout.LayoutParams(-1, -1));
                this.customView = customView;
                this.customViewCallback = callback;
                activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Keeps the screen on while the video is fullscreen; onHideCustomView clears this
                // flag.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                Activity activityToHideNavigationBar = getActivity();
                if (activityToHideNavigationBar != null) {
                    LOG.debug("Hide navigation bar");
                    int flags = activityToHideNavigationBar.getWindow().getDecorView().getSystemUiVisibility();
                    // Sets the hide-navigation and fullscreen bits on top of the existing flags
                    // rather than replacing them.
                    flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                    activityToHideNavigationBar.getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        }
    }

    /**
     * Routes page lifecycle, history, error and SSL events for this tab to its fragment, and
     * reports load starts and finishes through saved state.
     */
    public final class BrowserWebViewClient extends NestedWebView2.NestedWebViewClient {
        /**
         * Owns the SSL dialog, so it is shown even when this tab has no callback.
         */
        public final FragmentActivity hostActivity;

        public BrowserWebViewClient(FragmentActivity activity) {
            super(activity);
            this.hostActivity = activity;
        }

        @Override//android.webkit.WebViewClient
        public final void doUpdateVisitedHistory(WebView view, String url, boolean reuse) {
            LOG.debug("==> doUpdateVisitedHistory, tabId: " + TabWebView.this.tabId + ", url: " + url + ", isReload: " + reuse);
            // Reloads (reuse true) do not change the history entry, so the tab record and buttons
            // are left as they are.
            if (reuse) {
                return;
            }

            TabWebViewCallback tabWebViewCallback = callback;
            if (tabWebViewCallback != null) {
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment;
                WebBrowserTabFragment.LOG.debug("==> onPageUrlChanged, tabId: " + fragment.tabId + ", url: " + url);
                if (WebBrowserUtils.isBlankPage(url)) {
                    fragment.bottomBar.setBookmarkEnabled(false);
                    // Blank pages are stored with a null url, which also disables the home button
                    // below.
                    url = null;
                } else {
                    fragment.bottomBar.setBookmarkEnabled(true);
                }
                fragment.getPresenter().updateTab(fragment.tabId, url);
                if (WebBrowserUtils.isWebUrl(url)) {
                    fragment.getPresenter().openPage(url, TabWebView.this.getTitle());
                }
                // Buttons are refreshed here because history has just changed, so canGoBack and
                // canGoForward now reflect the new entry.
                fragment.bottomBar.setBackwardButtonEnabled(TabWebView.this.canGoBack());
                fragment.bottomBar.setForwardButtonEnabled(TabWebView.this.canGoForward());
                fragment.bottomBar.setHomeButtonEnabled(!WebBrowserUtils.isBlankPage(url) && !TextUtils.isEmpty(url));
            }
        }

        /**
         * Notify the host application that a page has finished loading.
         * This method is called only for main frame.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url of the page.
         */
        @Override // android.webkit.WebViewClient
        public final void onPageFinished(WebView view, String url) {
            LOG.debug("==> onPageFinished, tabId: " + TabWebView.this.tabId + ", url: " + url + ", view.url: " + view.getUrl());
            super.onPageFinished(view, url);
            if (callback != null) {
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment;
                WebBrowserTabFragment.LOG.debug("==> onPageFinished, tabId: " + fragment.tabId + ", url: " + url);
                // The thumbnail is captured after the load finishes, so it shows the loaded page.
                fragment.getPresenter().updateThumbnail(fragment.tabId, fragment.captureScreenshot());
                if (!WebBrowserUtils.isBlankPage(url)) {
                    BrowserLocationBar locationBar = fragment.locationBar;
                    // Swaps the stop button back to refresh once the load ends.
                    locationBar.refreshButton.setVisibility(View.VISIBLE);
                    locationBar.pauseButton.setVisibility(View.GONE);
                    String title = fragment.webView.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        fragment.locationBar.setTitle(title);
                    }
                }
            }
            // The state is captured into the bundle on the calling thread, since the WebView must
            // be used from its own thread; only the filled bundle and list go to the executor.
            Bundle savedState = new Bundle();
            WebBackForwardList webBackForwardList = saveState(savedState);
            AsyncExecutors.EXECUTOR.execute(new u_2(TabWebView.this, webBackForwardList, savedState, 3));
        }

        /**
         * Notify the host application that a page has started loading.
         * This method is called once for each main frame load.
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     The url to be loaded.
         * @param favicon The favicon for this page
         */
        @Override // android.webkit.WebViewClient
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            LOG.debug("==> onPageStarted, tabId: " + TabWebView.this.tabId + ", url: " + url + ", favIcon: " + (favicon != null ? "notNull" : "null"));
            super.onPageStarted(view, url, favicon);
            // Cleared so onReceivedIcon accepts the new page's first icon even when the url is
            // unchanged.
            favIconUrl = null;

            if (callback != null) {
                // Hides the error view as soon as any new main-frame load starts.
                if (errorShown) {
                    ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment.errorView.setVisibility(View.GONE);
                }
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment;
                WebBrowserTabFragment.LOG.debug("==> onPageStarted, tabId: " + fragment.tabId + ", url: " + url);
                fragment.showPage(url);
                // Blank pages store a null url and keep bookmarking off; other pages are recorded
                // with openPage without a title, which onReceivedTitle supplies later.
                if (WebBrowserUtils.isBlankPage(url)) {
                    fragment.bottomBar.setBookmarkEnabled(false);
                    fragment.getPresenter().updateTab(TabWebView.this.getTabId(), null);
                } else {
                    fragment.bottomBar.setBookmarkEnabled(true);
                    fragment.getPresenter().updateTab(TabWebView.this.getTabId(), url);
                    fragment.getPresenter().openPage(url, null);
                }
                fragment.bottomBar.setBackwardButtonEnabled(fragment.webView.canGoBack());
                fragment.bottomBar.setForwardButtonEnabled(fragment.webView.canGoForward());
                fragment.bottomBar.setHomeButtonEnabled(!WebBrowserUtils.isBlankPage(url) && !TextUtils.isEmpty(url));
                // Leaves search mode, so the location bar shows the page instead of the query
                // being typed.
                fragment.locationBar.setInSearchMode(false);
            }

            // Save the state in the background
            Bundle savedState = new Bundle();
            android.webkit.WebBackForwardList webBackForwardList = saveState(savedState);
            AsyncExecutors.EXECUTOR.execute(new u_2(TabWebView.this, webBackForwardList, savedState, 3));

            if (errorShown) {
                // errorShown is cleared only when this load's visual state is ready to draw, so
                // the white overlay stays until the new page can replace it.
                postVisualStateCallback(visualStateRequestId, new WebView.VisualStateCallback() {

                    @Override
                    public void onComplete(long requestId) {
                        LOG.debug("==> postVisualStateCallback, onComplete, requestId: " + requestId + ", " + TabWebView.this.visualStateRequestId + ", url: " + url);

                        // Example: an error bumps the id to 3 and a new load posts with 3; if
                        // another error bumps it to 4 first, completion for 3 leaves errorShown
                        // set.
                        if (requestId == TabWebView.this.visualStateRequestId) {
                            TabWebView.this.errorShown = false;
                        }
                    }
                });
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LOG.error("==> onReceivedError, tabId: " + TabWebView.this.tabId + ", errorCode: " + error.getErrorCode() + ", description: " + error.getDescription() + ", url: " + request.getUrl() + ", isForMainFrame: " + request.isForMainFrame(), null);
            // Subresource failures are only logged; only main-frame errors replace the page with
            // the error view.
            if (request.isForMainFrame()) {
                // The id is bumped before the flag is set, so any visual state callback already
                // posted no longer matches.
                visualStateRequestId++;
                errorShown = true;
                if (callback != null) {
                    String description = error.getDescription().toString();
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) callback).fragment;
                    fragment.errorView.setVisibility(View.VISIBLE);
                    WebBrowserErrorView errorView = fragment.errorView;
                    String url = TabWebView.this.getUrl();
                    // The current url is formatted into the HTML message string and rendered as
                    // styled text.
                    errorView.messageText.setText(Html.fromHtml(errorView.getContext().getString(R.string.msg_web_site_error, url)));
                    errorView.descriptionText.setText(description);
                }
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Each SSL error shows a dialog whose buttons receive the handler, leaving the
            // decision to the user.
            FragmentActivity activity = hostActivity;

            // Let the user decide whether to proceed
            ThemedAlertDialog.Builder alertBuilder = new ThemedAlertDialog.Builder(activity);
            alertBuilder.setMessage(R.string.ssl_error_message);
            alertBuilder.setPositiveButton(R.string.yes, new SslProceedListener(sslErrorHandler));
            alertBuilder.setNegativeButton(R.string.no, new SslCancelListener(sslErrorHandler));
            Dialog sslDialog = alertBuilder.create();
            // Owned by the host activity, so it belongs to that activity's window rather than this
            // tab.
            sslDialog.setOwnerActivity(activity);
            sslDialog.show();
        }

        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView. Return true
         * means the host application handles the url, while return false means the
         * current WebView handles the url.
         *
         * @param webView The WebView that is initiating the callback.
         * @param request Object containing the details of the request.
         * @return True if the host application wants to leave the current WebView
         * and handle the url itself, otherwise return false.
         */
        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            LOG.debug("==> shouldOverrideUrlLoading, request.url: " + request.getUrl() + ", view.url: " + webView.getUrl());

            // True keeps the WebView from loading the url; without a callback every url loads
            // normally.
            boolean stopOverrideLoading = false;
            TabWebViewCallback tabWebViewCallback = callback;
            if (tabWebViewCallback != null) {
                String url = request.getUrl().toString();
                // Compared ignoring case with the tab's current url, which matches when the tab
                // was opened straight to this url.
                boolean isCurrentUrl = url.equalsIgnoreCase(TabWebView.this.getUrl());
                WebBrowserTabFragment fragment = ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).fragment;
                // If it returns true, we should not use web view to load this url.
                if (((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).openMarketUrl(url)) {
                    WebBrowserTabFragment.LOG.debug("Is market url, just open market");
                    stopOverrideLoading = true;
                } else if (TabWebView.isExternalUrl(url)) {
                    ((WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback).openInExternalApp(TabWebView.this, url, request.hasGesture());
                    stopOverrideLoading = true;
                }
                // A tab whose only url was diverted to another app has nothing to show, so it is
                // closed.
                if (stopOverrideLoading && isCurrentUrl) {
                    WebBrowserTabFragment.WebBrowserHost host = fragment.getBrowserHost();
                    if (host != null) {
                        WebBrowserTabFragment.LOG.debug("Close initial url tab, tabId: " + fragment.tabId + ", url: " + url);
                        host.onTabClosed(fragment.tabId);
                    }
                }
            }
            return stopOverrideLoading;
        }
    }
}
