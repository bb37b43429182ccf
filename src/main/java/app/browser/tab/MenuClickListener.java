/*
 * Routes a browser menu selection by item id to an action on the tab fragment, its host activity
 * or a system service. It ignores the selection when the fragment has no context. The web view's
 * current URL is read once up front for the share and desktop-site items. Items that need
 * WebBrowserActivity check the activity's type first, so under another host those items do
 * nothing.
 */
package app.browser.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintManager;

import app.browser.dialog.TextZoomDialog;
import app.ui2.ActionPopup;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserDownloadsActivity;
import com.aldaren.ui.activity.WebBrowserSettingsActivity;

import contract.BrowserPresenter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The browser menu's actions, by the item ids WebBrowserTabFragment.showBrowserMenu gives:
 * 2 new tab, 3 downloads, 4 share, 5 text size, 6 find in page, 7 desktop site, 8 print,
 * 9 settings, 10 bookmarks, 101 background mode (debug).
 */
public final class MenuClickListener implements ActionPopup.ActionListener {
    public final WebBrowserTabFragment fragment;

    public MenuClickListener(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ActionPopup.ActionItem item) {
        WebBrowserTabFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Without a context, for example on a detached fragment, the selection is ignored.
        if (context == null) {
            return;
        }
        // WebView.getUrl can return null before a page loads, and that value goes unchanged into
        // the share text and the desktop-site toggle.
        String url = fragment.webView.getUrl();
        switch (item.itemId) {
            case 2: {
                if (fragment.getActivity() instanceof WebBrowserActivity) {
                    ((BrowserPresenter) ((WebBrowserActivity) fragment.getActivity()).getPresenter())
                            .saveAndSend(0L, null, null);
                }
                break;
            }
            case 3:
                context.startActivity(new Intent(context, WebBrowserDownloadsActivity.class));
                break;
            case 4: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser always shows the app picker under the share title instead of
                // opening a remembered default handler.
                context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
                break;
            }
            case 5: {
                TextZoomDialog dialog = new TextZoomDialog();
                Bundle args = new Bundle();
                // The dialog opens at the saved zoom percent, and at 100, normal size, when none
                // has been saved.
                args.putInt("text_zoom", context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE)
                        .getInt("web_text_zoom", 100));
                dialog.setArguments(args);
                dialog.show(fragment.getChildFragmentManager(), "TextZoomDialog");
                break;
            }
            case 6:
                // Find in page reuses the location bar in search mode instead of opening a
                // separate view.
                fragment.locationBar.setInSearchMode(true);
                break;
            case 7:
                // The page is loaded again, so it comes back in the mode now stored for its host.
                fragment.getPresenter().toggleFavourite(url);
                fragment.webView.reload();
                break;
            case 8: {
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                // getSystemService can return null for the print service, and then the item does
                // nothing.
                if (printManager != null) {
                    String jobName = fragment.webView.getTitle();
                    // A page without a title still needs a job name, so the app name is used.
                    if (jobName == null) {
                        jobName = context.getString(R.string.app_name);
                    }
                    printManager.print(jobName, fragment.webView.createPrintDocumentAdapter(jobName), null);
                }
                break;
            }
            case 9:
                if (fragment.getActivity() instanceof WebBrowserActivity) {
                    WebBrowserActivity activity = (WebBrowserActivity) fragment.getActivity();
                    // A plain start: settingsLauncher's result ends the browser (default-browser request).
                    activity.startActivity(new Intent(activity, WebBrowserSettingsActivity.class));
                }
                break;
            case 10: {
                WebBrowserTabFragment.WebBrowserHost host = fragment.getBrowserHost();
                if (host != null) {
                    host.openHistory();
                }
                break;
            }
            case 101:
                // Each pick flips the web view's background mode from its current value.
                fragment.webView.setBackgroundMode(!fragment.webView.getBackgroundMode());
                break;
            default:
                break;
        }
    }
}
