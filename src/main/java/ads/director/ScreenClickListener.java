/*
 * One click listener shared by many screens, where kind selects the action and fixes the type
 * target must have. Most kinds just finish an activity. Others send an analytics event and dismiss
 * a dialog, open a favorites delete confirmation, or toggle the main drawer. The rest route
 * browser bottom bar buttons to numbered callbacks or launch the single scan screen from the
 * browser home view.
 */
package ads.director;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import analytics.tracker.AnalyticsManager;
import app.callback.FilterDataHolder;
import app.callback.MainFragment;
import app.scanner.dialog.TryNowDialogFragment;

import com.velvotra.director.AdsDebugActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.PrivacySettingActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.appupdate.UpdateDialogActivity;
import com.aldaren.ui.activity.WebBrowserBookmarkActivity;
import com.aldaren.ui.activity.WebBrowserSettingsActivity;
import com.aldaren.ui.view.BrowserBottomBar;
import com.aldaren.ui.view.WebBrowserHomeView;

/*
 * Event helper for screen view click 
 */
public final class ScreenClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 10 have their own case. Any other value, negatives included, falls to the browser
     * home view branch, so target must then be a WebBrowserHomeView.
     */
    public final int kind;
    public final Object target;

    public ScreenClickListener(Object obj, int k) {
        this.kind = k;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // A target of the wrong type fails with ClassCastException here at click time, not at
            // construction.
            case 0:
                ((AdsDebugActivity) this.target).finish();
                return;
            case 1:
                ((FindByPicActivity) this.target).finish();
                return;
            case 2:
                ((PrivacySettingActivity) this.target).finish();
                return;
            case 3:
                ((ScanResultProductActivity) this.target).finish();
                return;
            case 4: {
                TryNowDialogFragment dialog = (TryNowDialogFragment) this.target;
                // The close event is sent before dismiss is called.
                AnalyticsManager.getInstance().sendEvent("CLK_CloseTryNow", null);
                dialog.dismiss();
                return;
            }
            case 5: {
                FilterDataHolder fragment = (FilterDataHolder) this.target;
                // The event is sent on every click, even when the list is empty and no dialog
                // opens.
                AnalyticsManager.getInstance().sendEvent("CLK_Un_favorite_FavouriteHistory", null);
                // The confirmation is only offered when the adapter has visible items to delete.
                if (!fragment.historyAdapter.visibleItems.isEmpty()) {
                    new FilterDataHolder.ConfirmFavoritesDeleteDialogFragment()
                            .show(fragment.getChildFragmentManager(), "ConfirmFavoritesDeleteDialogFragment");
                }
                return;
            }
            case 6: {
                MainFragment fragment = (MainFragment) this.target;
                Activity activity = fragment.getActivity();
                // When getActivity() returns null, nothing happens, not even the analytics event.
                if (activity != null) {
                    // On the single-scan page the host activity is closed, and the drawer toggle and event
                    // are skipped.
                    if (fragment.isFromSingleScan) {
                        activity.finish();
                    } else {
                        // A host that is not MainActivity skips the toggle but still sends the
                        // event.
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            // Toggle the side drawer
                            if (mainActivity.drawerLayout.isDrawerOpen(mainActivity.navigationView)) {
                                mainActivity.drawerLayout.closeDrawer(mainActivity.navigationView, true);
                            } else {
                                mainActivity.drawerLayout.openDrawer(mainActivity.navigationView);
                            }
                        }
                        AnalyticsManager.getInstance().sendEvent("CLK_SideBar_Scan", null);
                    }
                }
                return;
            }
            case 7:
                ((UpdateDialogActivity) this.target).finish();
                return;
            case 8: {
                WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) this.target;
                // The close event is sent before finish, the same order as kind 4.
                AnalyticsManager.getInstance().sendEvent("CLK_Close_BookmarkList", null);
                activity.finish();
                return;
            }
            case 9:
                ((WebBrowserSettingsActivity) this.target).finish();
                return;
            case 10: {
                BrowserBottomBar bar = (BrowserBottomBar) this.target;
                // The listener is read at click time, so one set after registration still takes
                // effect.
                BrowserBottomBar.BottomBarListener callback = bar.listener;
                // With no listener set, every bottom bar click is ignored. The codes are the ones
                // WebBrowserTabFragment.BottomBarListener handles.
                if (callback != null) {
                    // Views are matched by identity in this order. Home is checked last, so a
                    // click from any other view reaching this branch throws.
                    if (view == bar.backwardButton) {
                        callback.onButtonClicked(1);
                    } else if (view == bar.forwardButton) {
                        callback.onButtonClicked(2);
                    } else if (view == bar.exitButton) {
                        callback.onButtonClicked(4);
                    } else if (view == bar.bookmarkButton) {
                        // Bookmark clicks are dropped while bookmarking is disabled.
                        if (bar.bookmarkEnabled) {
                            callback.onButtonClicked(5);
                        }
                    } else if (view == bar.tabCountView) {
                        callback.onButtonClicked(6);
                    } else {
                        if (view != bar.homeButton) {
                            throw new IllegalStateException("Unexpected button clicked!");
                        }
                        callback.onButtonClicked(7);
                    }
                }
                return;
            }
            default: {
                WebBrowserHomeView homeView = (WebBrowserHomeView) this.target;
                // The event is sent before the context check, so it counts even when no scan
                // screen can be started.
                AnalyticsManager.getInstance().sendEvent("CLK_WebBrowserHomepageScan", null);
                Context context = homeView.getContext();
                if (context != null) {
                    Intent intent = new Intent("com.obmeren.qrcode.intent.action.single.scan");
                    // Limiting the intent to this app's package keeps the action from resolving to
                    // another app.
                    intent.setPackage(context.getPackageName());
                    // Starting only when an activity resolves avoids ActivityNotFoundException;
                    // otherwise the click does nothing beyond the event.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
