/*
 * Routes a view click to one of five behaviours chosen by the action code given at construction.
 * It casts the stored target to the type that code expects, so pairing a code with the wrong
 * target type fails with a ClassCastException on click. Codes 0 to 3 drive a favourite dialog, a
 * try-now dialog, a tab fragment and a bookmark-delete dialog. Any other code is treated as the
 * browser home view's more button. Every branch except code 0 sends a named analytics event before
 * acting.
 */
package app.scanner.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.browser.dialog.DeleteBookmarkDialog;
import app.browser.tab.WebBrowserTabFragment;
import app.dialog2.DialogShowDismissDelegate;
import tabhost.TabHostActivity;
import app.tabs2.TabFragment;
import analytics.tracker.AnalyticsManager;
import com.obmeren.qrcode.main.ui.activity.TryNowSampleActivity;
import com.aldaren.ui.view.WebBrowserHomeView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the life of the listener.
     */
    public final int action;
    /**
     * Object the branch acts on; its runtime type must match the action, for example action 2
     * needs a TabFragment.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        //目前一共5个这样的点击事件
        switch (action) {
            case 0:
                ((AddFavoriteDialog) target).submitFavorite();
                break;
            // Starts the sample activity, then stores has_shown_try_now_sample=true in the private
            // "main" preferences with apply, which writes asynchronously, and finally dismisses
            // the dialog; the null checks skip the flag write rather than throw.
            case 1: {
                TryNowDialogFragment tryNowDialog = (TryNowDialogFragment) target;
                AnalyticsManager.getInstance().sendEvent("CLK_TryNow", null);
                tryNowDialog.startActivity(new Intent(tryNowDialog.getContext(), TryNowSampleActivity.class));
                SharedPreferences.Editor editor = null;
                SharedPreferences preferences =
                        tryNowDialog.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    editor = preferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("has_shown_try_now_sample", true);
                    editor.apply();
                }
                tryNowDialog.dismiss();
                break;
            }
            case 2: {
                TabFragment tabFragment = (TabFragment) target;
                AnalyticsManager.getInstance().sendEvent("CLK_ScanNow", null);
                // Selects tab index 0 only when both the host and its tab controller exist;
                // otherwise the click only records the event.
                TabHostActivity host = tabFragment.tabHost;
                if (host != null && host.getTabController() != null) {
                    tabFragment.tabHost.getTabController().selectTab(0);
                }
                break;
            }
            case 3: {
                DeleteBookmarkDialog dialog = (DeleteBookmarkDialog) target;
                AnalyticsManager.getInstance().sendEvent("CLK_CancelUnFavourite", null);
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) dialog.getParentFragment();
                // With no parent fragment nothing is dismissed. Otherwise any dialog still tracked
                // by pendingTag is closed through the parent's delegate and the tag is cleared, so
                // a repeat tap does not look it up again, before the owner dismisses allowing
                // state loss.
                if (fragment != null) {
                    DialogShowDismissDelegate holder = dialog.helper;
                    String key = holder.pendingTag;
                    if (key != null) {
                        fragment.dialogDelegate.dismissDialogFragmentSafely(key);
                        holder.pendingTag = null;
                    }
                    holder.owner.dismissAllowingStateLoss();
                }
                break;
            }
            // Reached by every action value other than 0 to 3, including negatives; the more-click
            // is forwarded only if a callback is set.
            default: {
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                AnalyticsManager.getInstance().sendEvent("CLK_More_Browser", null);
                WebBrowserHomeView.HomeViewCallback callback = homeView.callback;
                if (callback != null) {
                    callback.onMoreClick(view);
                }
                break;
            }
        }
    }
}
