/*
 * Drives the in-app browser end to end under Robolectric: tabs, bookmarks, address entry,
 * downloads, per-page desktop mode, text zoom, exit and history trimming, default-browser settings
 * and search engines. Each test starts from cleared controller singletons and emptied tables. It
 * then uses openBrowser to get a tab whose load and history row are confirmed. Other threads and
 * posted work are waited on by polling the database or views with await, and results are checked
 * through the shared AppDbHelper database, shared preferences and Robolectric shadows.
 */
package com.aldaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser.manager.BookmarkController;
import app.browser.manager.BrowsingHistoryController;
import app.browser.manager.DownloadController;
import app.browser.manager.UrlSetCache;
import app.browser.tab.MenuClickListener;
import app.browser.tab.WebBrowserTabFragment;
import app.db.BrowsingHistoryDatabase;
import app.ui2.ActionPopup;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import database.AppDbHelper;
import manager.TabDatabase;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import web.browser.WebBrowserUtils;

/** Jobs 15-16: the in-app browser, through its own screens, on pages at 127.0.0.1 that never load. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserJobsTest {
    /**
     * Two distinct pages on the same host and port, so tests can tell tabs, bookmarks and history
     * rows apart by URL.
     */
    static final String PAGE1 = "http://127.0.0.1:9/page1.html";
    static final String PAGE2 = "http://127.0.0.1:9/page2.html";

    @Before
    public void resetSingletons() {
        browser = null;
        TabDatabase.instance = null;
        BookmarkController.instance = null;
        BrowsingHistoryController.instance = null;
        DownloadController.instance = null;
        UrlSetCache.instance = null;
        for (String table : new String[]{"tab", "web_url", "browser_history", "desktop_mode"}) {
            AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete(table, null, null);
        }
    }

    /**
     * Polls up to 300 times, each time running the main looper's queued work and sleeping 10 ms so
     * work on other threads can finish. This gives roughly three seconds before a final idle and a
     * failing assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first column of the first row as a string, or null when no row matches; counts
     * therefore come back as text such as "2".
     */
    static String query(String sql) {
        try (Cursor c = AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Shared by openBrowser: when it is null, a new activity is built; otherwise the intent is
     * delivered to the running one, as a second link would be.
     */
    static WebBrowserActivity browser;

    /** Opens the URL as a link from outside does (a new browser, or a new intent to the open one); returns its tab
     *  once the WebView was asked for the URL and the page has started (which the real WebView reports). */
    static WebBrowserTabFragment openBrowser(String url) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (browser == null) {
            browser = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        } else {
            browser.onNewIntent(intent);
        }
        // Polls for the newest tab row to hold this URL, which shows the tab was created before
        // its fragment is looked up.
        await(() -> url.equals(query("SELECT url FROM tab ORDER BY _id DESC")));
        String tag = "wb://tabId=" + query("SELECT _id FROM tab ORDER BY _id DESC");
        await(() -> browser.getSupportFragmentManager().findFragmentByTag(tag) != null);
        WebBrowserTabFragment tab = (WebBrowserTabFragment) browser.getSupportFragmentManager().findFragmentByTag(tag);
        await(() -> url.equals(shadowOf(tab.webView).getLastLoadedUrl()));
        // Robolectric's WebView loads nothing, so the client's page-started callback is called by
        // hand; that callback is what writes the browser_history row awaited next.
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, url, null);
        await(() -> url.equals(query("SELECT url FROM browser_history ORDER BY _id DESC")));
        return tab;
    }

    /**
     * Idling first lets the pending dialog transaction commit so the tag lookup finds it. The tag
     * doubles as the assert message, and the idle after the click runs what the click posted.
     */
    static void click(FragmentManager fm, String dialogTag, int viewId) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(dialogTag);
        assertNotNull(dialogTag, dialog);
        dialog.requireView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanResultOpensPageInTab() throws Exception {
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        app.model.filter.ScanResult.openInBrowser(result, new app.model.filter.ResultValue(PAGE1, 0));
        // The intent the result screen started is used to build the browser, just as the system
        // would launch it.
        browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // Opened from the app's own result screen, so the activity must not mark itself as opened
        // from outside.
        assertFalse(browser.openedExternally);
        await(() -> PAGE1.equals(query("SELECT url FROM tab")));
        openBrowser(PAGE2);
        // PAGE2 arrives through onNewIntent on the same activity and adds a second tab row rather
        // than replacing the first.
        assertEquals("2", query("SELECT COUNT(*) FROM tab"));
    }

    @Test
    public void newTabIsListedClosedAndSwitchedInTabManager() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        // Triggers the tab menu's new-tab action directly, bypassing the popup, with the item id
        // the listener switches on.
        new MenuClickListener(tab).onItemSelected(new ActionPopup.ActionItem(2, 0, "new tab"));
        await(() -> "2".equals(query("SELECT COUNT(*) FROM tab")));
        tab.bottomBar.findViewById(R.id.v_tab_count).performClick();
        // The tab counter opens the tab manager for a result, so the intent is taken from the
        // started-for-result queue.
        Intent next = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserManageTabActivity.class.getName(), next.getComponent().getClassName());
        WebBrowserManageTabActivity manage = Robolectric.buildActivity(WebBrowserManageTabActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.rv_tabs);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView creates its row views only after measure and layout, so getChildAt
        // would be null without this.
        layout(list);
        list.getChildAt(0).findViewById(R.id.iv_close).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Advances the main clock five seconds so any delayed work posted by the close runs before
        // the table count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        await(() -> "1".equals(query("SELECT COUNT(*) FROM tab")));
        layout(list);
        list.getChildAt(0).performClick();
        await(manage::isFinishing);
        // Robolectric does not pass results between separately built activities, so the manager's
        // result is handed to the browser here.
        shadowOf(browser).receiveResult(next, Activity.RESULT_OK, null);
        long left = Long.parseLong(query("SELECT _id FROM tab"));
        // The browser must switch to the one remaining tab row and hold a single tab fragment.
        await(() -> browser.currentTabId == left && browser.getBrowserFragments().size() == 1);
    }

    static void layout(android.view.View list) {
        // Both specs are 0, meaning UNSPECIFIED, and the fixed 1000 by 2000 layout gives every row
        // room to be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void bookmarksAreAddedListedOpenedAndDeleted() throws Exception {
        // The bookmark button on a page not yet bookmarked adds it, which shows up as a web_url
        // row.
        openBrowser(PAGE1).bottomBar.findViewById(R.id.ib_bookmark).performClick();
        await(() -> PAGE1.equals(query("SELECT url FROM web_url")));
        WebBrowserTabFragment tab2 = openBrowser(PAGE2);
        tab2.bottomBar.findViewById(R.id.ib_bookmark).performClick();
        await(() -> "2".equals(query("SELECT COUNT(*) FROM web_url")));

        WebBrowserBookmarkActivity bookmarks = Robolectric.buildActivity(WebBrowserBookmarkActivity.class).setup().get();
        await(() -> bookmarks.bookmarkAdapter.getItemCount() == 2);
        androidx.recyclerview.widget.RecyclerView list = bookmarks.findViewById(R.id.rv_bookmarks);
        layout(list);
        // Bookmarks were added PAGE1 then PAGE2. Tapping position 1 returns PAGE1, so the list
        // shows the newest first.
        list.getChildAt(1).performClick();
        await(bookmarks::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bookmarks).getResultCode());
        assertEquals(PAGE1, shadowOf(bookmarks).getResultIntent().getStringExtra("url"));

        // Tapping the bookmark button again on the already bookmarked PAGE2 asks for confirmation
        // before deleting it.
        tab2.bottomBar.findViewById(R.id.ib_bookmark).performClick();
        click(tab2.getChildFragmentManager(), "DeleteBookmarkConfirmDialogFragment", R.id.btn_positive);
        await(() -> "1".equals(query("SELECT COUNT(*) FROM web_url")));
        // Only PAGE2's row was removed; PAGE1's bookmark is untouched.
        assertEquals(PAGE1, query("SELECT url FROM web_url"));
    }

    @Test
    public void editUrlSuggestsHistoryAndSubmitsTypedText() throws Exception {
        BrowsingHistoryDatabase history = new BrowsingHistoryDatabase(RuntimeEnvironment.getApplication());
        history.saveVisit(PAGE1, "one");
        history.saveVisit(PAGE2, "two");
        history.saveVisit("http://other.test/", "x");
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class,
                new Intent().putExtra("url", "127.0.0.1")).setup().get();
        await(() -> edit.historyAdapter.items != null && edit.historyAdapter.items.size() == 2);

        edit.urlEditText.setText("  ");
        edit.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Whitespace-only input is ignored; the screen stays open instead of returning a URL.
        assertFalse(edit.isFinishing());

        edit.urlEditText.setText("qr code");
        edit.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(edit::isFinishing);
        // Text that is not a URL becomes a search with the default engine, and the space is
        // encoded as "+".
        String expected = "https://www.google.com/search?q=qr+code";
        assertEquals(expected, shadowOf(edit).getResultIntent().getStringExtra("url"));
        // Submitting also writes the resolved search URL into browsing history.
        await(() -> expected.equals(query("SELECT url FROM browser_history ORDER BY _id DESC")));
    }

    @Test
    public void addressTypedInTabLoadsInThatTab() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        tab.locationBar.urlContentView.performClick();
        // Tapping the address bar opens the edit screen for a result.
        Intent edit = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserEditUrlActivity.class.getName(), edit.getComponent().getClassName());
        // Feeding back PAGE2 as that result should load it in the existing tab.
        shadowOf(browser).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("url", PAGE2));
        await(() -> PAGE2.equals(shadowOf(tab.webView).getLastLoadedUrl()));
        // The tab count stays at 1, so the address replaced the current page rather than opening a
        // tab.
        assertEquals("1", query("SELECT COUNT(*) FROM tab"));
    }

    @Test
    public void downloadIsHandedToDownloadManager() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        String file = "http://127.0.0.1:9/files/report.pdf";
        // Arguments are URL, user agent, an empty content disposition, MIME type and length. The
        // download waits on the confirm dialog clicked next.
        shadowOf(tab.webView).getDownloadListener().onDownloadStart(file, "ua", "", "application/pdf", 10L);
        click(browser.getSupportFragmentManager(), "DownloadConfirmDialogFragment", R.id.btn_positive);
        DownloadManager dm = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request =
                shadowOf(shadowOf(dm).getRequest(0));
        assertEquals(Uri.parse(file), request.getUri());
        // The title comes from the URL's last path segment, "report.pdf".
        assertEquals("report.pdf", request.getTitle().toString());
        // The request carries the page the download started from, PAGE1, as its Referer header.
        assertTrue(request.getRequestHeaders().contains(android.util.Pair.create("Referer", PAGE1)));
        // Marking the shadow request as running lets the downloads screen list it as one item.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        WebBrowserDownloadsActivity downloads = Robolectric.buildActivity(WebBrowserDownloadsActivity.class).setup().get();
        await(() -> downloads.adapter.items.size() == 1);

        // A data: link is saved by the app and registered with the DownloadManager, whose rows the list shows
        // (Robolectric's DownloadManager lists only enqueued requests, so the registration is checked).
        shadowOf(tab.webView).getDownloadListener().onDownloadStart("data:text/plain;base64,aGk=", "ua", "", "text/plain", 2L);
        click(browser.getSupportFragmentManager(), "DownloadConfirmDialogFragment", R.id.btn_positive);
        await(() -> shadowOf(dm).getCompletedDownloadsCount() == 1);
        java.io.File saved = new java.io.File(shadowOf(dm).getCompletedDownload(0).getPath());
        // The file the app wrote holds the decoded base64 payload of the data: link.
        assertEquals("hi", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void desktopModeIsStoredPerSite() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        new MenuClickListener(tab).onItemSelected(new ActionPopup.ActionItem(7, 0, "desktop"));
        // The toggle is stored under the page's URL in desktop_mode; the test reads it back
        // exactly as PAGE1.
        await(() -> PAGE1.equals(query("SELECT host FROM desktop_mode")));
        // The lookup accepts PAGE1 with a trailing slash but not PAGE2, even though both are on
        // the same host and port.
        assertTrue(tab.getPresenter().isFavourite(PAGE1 + "/"));
        assertFalse(tab.getPresenter().isFavourite(PAGE2));
    }

    @Test
    public void textZoomIsSavedAndApplied() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        new MenuClickListener(tab).onItemSelected(new ActionPopup.ActionItem(5, 0, "text size"));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("TextZoomDialog");
        ((SeekBar) dialog.requireView().findViewById(R.id.seek_bar)).setProgress(150);
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming writes the zoom to the "secure_browser" preferences under web_text_zoom.
        assertEquals(150, browser.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).getInt("web_text_zoom", 0));
        // The same value is applied at once to the open tab's WebView settings.
        assertEquals(150, tab.webView.getSettings().getTextZoom());
    }

    @Test
    public void exitButtonAsksBeforeClosing() throws Exception {
        // The dialog's Exit then closes it as in the test below.
        openBrowser(PAGE1).bottomBar.findViewById(R.id.ib_exit).performClick();
        // Idling commits the dialog transaction. The activity still not finishing shows that the
        // button only asks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(browser.getSupportFragmentManager().findFragmentByTag("ExitWebBrowserConfirmDialogFragment"));
        assertFalse(browser.isFinishing());
    }

    @Test
    public void exitHandsHouseKeepingToServiceWhichTrimsHistory() throws Exception {
        openBrowser(PAGE1);
        // Stores set_default_browser as false before back is pressed; commit rather than apply
        // writes it before the next line runs.
        browser.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit().putBoolean("set_default_browser", false).commit();
        browser.getOnBackPressedDispatcher().onBackPressed();
        // Back shows a different exit dialog tag than the exit button. Its exit button finishes
        // the browser and schedules the housekeeping job checked below.
        click(browser.getSupportFragmentManager(), "WebBrowserExitConfirmDialog", R.id.tv_btn_exit);
        assertTrue(browser.isFinishing());
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) browser.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(1009));

        android.database.sqlite.SQLiteDatabase db = AppDbHelper.getInstance(browser).getWritableDatabase();
        // The 2002 rows, with visit times 0 through 2001, are committed together in one
        // transaction.
        db.beginTransaction();
        for (int i = 0; i <= 2001; i++) {
            db.execSQL("INSERT INTO browser_history (url, last_visit_time_utc) VALUES (?, ?)", new Object[]{"http://h.test/" + i, i});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        com.aldaren.service.WebBrowserHouseKeepService service =
                Robolectric.buildService(com.aldaren.service.WebBrowserHouseKeepService.class).create().get();
        // onHandleWork runs directly on this thread, so the trim is done before the count is read.
        service.onHandleWork(new Intent());
        // The table held 2003 rows, the 2002 inserted plus the PAGE1 visit, and the service leaves
        // 2000.
        assertEquals("2000", query("SELECT COUNT(*) FROM browser_history"));
        // The row with visit time 0, the oldest of the inserted ones, is among those removed.
        assertNull(query("SELECT url FROM browser_history WHERE url = 'http://h.test/0'"));
    }

    @Test
    public void settingsRow204AsksForBrowserRoleOrOpensDefaultApps() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "org.example.otherbrowser";
        other.activityInfo.name = "org.example.otherbrowser.Main";
        // Registering another package as the handler of an http view intent makes a different
        // browser appear to be the default.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com")), other);
        settings.findViewById(204).performClick();
        click(settings.getSupportFragmentManager(), "WebBrowserDefaultDialog", R.id.tv_set_default_browser);
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // With another browser as default, the dialog's button requests the browser role.
        assertEquals("android.app.role.action.REQUEST_ROLE", request.getAction());
        assertEquals("android.app.role.BROWSER", request.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // Once that handler is removed, the same button falls back to opening the default-apps
        // settings screen.
        shadowOf(settings.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com")), "org.example.otherbrowser");
        click(settings.getSupportFragmentManager(), "WebBrowserDefaultDialog", R.id.tv_set_default_browser);
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsSearchEngineIsUsedForTypedText() throws Exception {
        WebBrowserTabFragment tab = openBrowser(PAGE1);
        new MenuClickListener(tab).onItemSelected(new ActionPopup.ActionItem(9, 0, "settings"));
        // The settings menu item starts the browser settings screen with a plain startActivity,
        // not for a result.
        Intent next = shadowOf(browser).getNextStartedActivity();
        WebBrowserSettingsActivity settings = Robolectric.buildActivity(WebBrowserSettingsActivity.class, next).setup().get();
        settings.findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChooseSearchEngineDialogFragment");
        android.widget.ListView engines = dialog.getDialog().findViewById(R.id.lv_list);
        // Choosing list position 0 selects the engine whose search URL resolveUrl then produces.
        engines.performItemClick(null, 0, 0);
        // resolveUrl reads the engine from preferences, so the choice applies to any context, not
        // only the tab.
        assertEquals("https://duckduckgo.com/?q=qr", WebBrowserUtils.resolveUrl(settings, "qr"));
    }

    @Test
    public void developerToggleShowsBackgroundModeInMenu() {
        WebBrowserDeveloperActivity developer = Robolectric.buildActivity(WebBrowserDeveloperActivity.class).setup().get();
        ((com.welvelix.common.ui.thinklist.ThinkListItemViewToggle) developer.findViewById(2)).toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle is saved as web_bg_mode in the "secure_browser" preferences.
        assertTrue(developer.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).getBoolean("web_bg_mode", false));
    }

    @Test
    public void typedTextIsAUrlOrASearch() {
        Context context = RuntimeEnvironment.getApplication();
        // Surrounding spaces are trimmed and a scheme-less host gets https.
        assertEquals("https://example.com/a", WebBrowserUtils.resolveUrl(context, " example.com/a "));
        // A URL that already has http and a port is kept unchanged.
        assertEquals("http://127.0.0.1:9/x", WebBrowserUtils.resolveUrl(context, "http://127.0.0.1:9/x"));
        // Search text is URL-encoded, so "&" becomes "%26" instead of splitting the query.
        assertEquals("https://www.google.com/search?q=a%26b", WebBrowserUtils.resolveUrl(context, "a&b"));
        assertFalse(WebBrowserUtils.isWebUrl(null));
        assertTrue(WebBrowserUtils.isBlankPage("about:blank"));
    }

    @Test
    public void historyKeepsOneRowPerUrlWithLatestVisit() throws Exception {
        BrowsingHistoryDatabase history = new BrowsingHistoryDatabase(RuntimeEnvironment.getApplication());
        history.saveVisit(PAGE1, "first");
        // A second visit to the same URL updates the existing row; a null title does not replace
        // "first".
        history.saveVisit(PAGE1, null);
        assertEquals("1", query("SELECT COUNT(*) FROM browser_history"));
        assertEquals("first", query("SELECT title FROM browser_history"));
        // search matches on a part of the URL such as "page1", with 10 as the result limit.
        assertEquals(1, history.search("page1", 10).size());
    }
}
