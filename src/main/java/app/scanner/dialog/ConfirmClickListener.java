/*
 * Dialog button handler that picks its behaviour from the code given at construction and casts the
 * owner to match. Code 0 logs a cancelled favourite with its scene, code 1 refreshes the page
 * hosting a clear-history dialog, and any other code clears browser cookies. The button index
 * Android passes to onClick is not consulted; only the stored code decides.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aldaren.ui.activity.WebBrowserSettingsActivity;

import analytics.tracker.AnalyticsManager;
import web.browser.CookieRemovalCallback;
import androidx.fragment.app.DialogFragment;
import app.log.AsyncExecutors;
import app.callback.FilterDataHolder;

import java.util.HashMap;
import java.util.Map;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector; it shadows the onClick parameter of the same name, which is why the switch
     * reads this.which.
     */
    public final int which;
    public final DialogFragment owner;

    public ConfirmClickListener(DialogFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFragment owner = this.owner;
        switch (this.which) {
            case 0: {
                AddFavoriteDialog favoriteDialog = (AddFavoriteDialog) owner;
                AnalyticsManager analytics = AnalyticsManager.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("scene", favoriteDialog.sceneName);
                analytics.sendEvent("CLK_CancelFavorite", params);
                break;
            }
            case 1: {
                // Acts only when the dialog has a parent fragment, which must be a
                // FilterDataHolder. It reloads labels and favourites, then notifies the listener
                // if one is set.
                FilterDataHolder.ClearHistoryDialog clearDialog = (FilterDataHolder.ClearHistoryDialog) owner;
                Fragment parent = clearDialog.getParentFragment();
                if (parent != null) {
                    FilterDataHolder page = (FilterDataHolder) parent;
                    page.getPresenter().loadLabels();
                    page.getPresenter().loadFavorites();
                    FilterDataHolder.Listener listener = page.listener;
                    if (listener != null) {
                        listener.onFilterApplied();
                    }
                }
                break;
            }
            default: {
                WebBrowserSettingsActivity.ClearCookiesDialog dialog1 =
                        (WebBrowserSettingsActivity.ClearCookiesDialog) owner;
                WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) dialog1.getActivity();
                if (activity != null) {
                    // Removal runs with a callback and the flush is queued on a background
                    // executor, so the toast appears without waiting for either; nothing happens
                    // if the dialog has no activity.
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookies(new CookieRemovalCallback());
                    AsyncExecutors.executor.execute(cookieManager::flush);
                    Toast.makeText(activity, R.string.toast_browser_cookies_cleared, Toast.LENGTH_LONG)
                            .show();
                }
                break;
            }
        }
    }
}
