/*
 * Handles a tap on one option of the long-press sheet. The element's URLs, link text and page URL
 * are captured when the listener is built. On a tap, the sheet is dismissed first, and then the
 * option's action id chooses what happens: open a background tab, copy, share, or hand the image
 * URL to the activity's onShare with a derived file name.
 */
package app.browser.dialog;

import android.view.View;
import android.widget.Toast;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.presenter.WebBrowserPresenter;

import app.log.AsyncExecutors;
import app.util.SystemUtils;
import app.util2.ShareUtils;
import manager.TabDatabase;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import tabs.TabHistoryEntry;
import web.browser.WebBrowserUtils;

/**
 * One row of the web element sheet: runs the row's action for the long-pressed link or image,
 * then closes the sheet. Action ids are those of WebElementOptionsSheet.
 */
public final class WebElementClickListener implements View.OnClickListener {
    public final WebElementOptionsSheet owner;
    public final WebElementOptionsSheet.ElementOption option;
    public final long fromTabId;
    public final String url;
    public final String imgUrl;
    public final String linkText;
    public final String webViewCurrentUrl;

    public WebElementClickListener(WebElementOptionsSheet owner, WebElementOptionsSheet.ElementOption option,
                                   long fromTabId, String url, String imgUrl, String linkText,
                                   String webViewCurrentUrl) {
        this.owner = owner;
        this.option = option;
        this.fromTabId = fromTabId;
        this.url = url;
        this.imgUrl = imgUrl;
        this.linkText = linkText;
        this.webViewCurrentUrl = webViewCurrentUrl;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the activity check, so it closes even when the fragment
        // has lost its activity; dismissSafely receives the possibly null activity.
        WebBrowserActivity activity = (WebBrowserActivity) owner.getActivity();
        owner.dismissSafely(activity);
        if (activity == null) {
            return;
        }
        switch (option.actionId) {
            case 1:
                openInBackgroundTab(activity, url);
                break;
            case 2:
                ShareUtils.copyToClipboard(activity, url);
                Toast.makeText(activity, R.string.toast_copy_to_clipboard, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                ShareUtils.copyToClipboard(activity, linkText);
                Toast.makeText(activity, R.string.toast_copy_to_clipboard, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                SystemUtils.shareText(activity, linkText, url);
                break;
            // Ids from 21 up act on the image URL instead of the link URL.
            case 21:
                openInBackgroundTab(activity, imgUrl);
                break;
            case 22:
                // Same confirmation as a download the page starts itself.
                activity.onShare(imgUrl, null, WebBrowserUtils.getFileName(imgUrl, null), webViewCurrentUrl);
                break;
            // Any other id does nothing beyond closing the sheet.
            default:
                break;
        }
    }

    /**
     * Adds a tab for the URL without leaving the current one, then offers to switch to it.
     */
    private static void openInBackgroundTab(WebBrowserActivity activity, String targetUrl) {
        // The database is read on the calling thread and only the tab insert runs on the
        // background executor; the result is posted back to the UI thread because views may only
        // be touched there.
        TabDatabase database = ((WebBrowserPresenter) activity.getPresenter()).database;
        AsyncExecutors.background.execute(() -> {
            TabHistoryEntry entry = database.openTab(true, targetUrl, 0L);
            activity.runOnUiThread(() -> {
                // The activity may have started finishing while the insert ran, and in that case
                // the new-tab message is skipped.
                if (!activity.isFinishing()) {
                    activity.showNewTabOpenedMessage(entry);
                }
            });
        });
    }
}
