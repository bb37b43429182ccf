/*
 * Dispatches a view click to one of seven actions, chosen by the type code, and casts the stored
 * target to the class that code expects. The actions cover the find-by-picture flash, closing the
 * privacy page, reloading the simple browser, result-action list items, an AI scan guide dialog,
 * editing a favorite, and the browser home view's exit. List-item and home-view clicks reach their
 * activity through adapter or callback objects, so those casts depend on how the objects were
 * wired.
 */
package app.callback2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.PrivacyPolicyActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.view.WebBrowserHomeView;

import app.adapters.ScanActionAdapter;
import app.browser.tab.WebBrowserTabFragment;
import app.callback.FilterDataHolder;
import app.dispatch.MultiCallback;
import app.log.TagLogger;
import app.model.filter.FavoriteItem;
import app.model.filter.ScanResult.ResultAction;
import app.scanner.dialog.AiScanGuideDialog;
import app.scanner.dialog.EditFavoriteDialog;
import analytics.tracker.AnalyticsManager;

import java.util.HashMap;
import java.util.Iterator;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 to 5 pick named cases; any other value reaches the browser home-view branch.
     */
    public final int type;
    public final Object target;

    public ViewClickListener(Object target, int type) {
            this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                FindByPicActivity activity = (FindByPicActivity) this.target;
                TagLogger tagLogger = FindByPicActivity.LOG;
                activity.toggleFlashLight();
                return;
            }
            case 1: {
                PrivacyPolicyActivity activity2 = (PrivacyPolicyActivity) this.target;
                TagLogger tagLogger2 = PrivacyPolicyActivity.LOG;
                activity2.finish();
                return;
            }
            case 2: {
                SimpleWebBrowserActivity activity3 = (SimpleWebBrowserActivity) this.target;
                TagLogger tagLogger3 = SimpleWebBrowserActivity.LOG;
                activity3.updateNavButtons();
                activity3.webView.reload();
                return;
            }
            case 3: {
                ScanActionAdapter.ScanActionViewHolder holder = (ScanActionAdapter.ScanActionViewHolder) this.target;
                ScanActionAdapter adapter = holder.adapter;
                // getBindingAdapterPosition returns a negative value while the holder is not bound
                // to a position, so such clicks are dropped rather than used as a list index.
                if (adapter.listener != null && holder.getBindingAdapterPosition() >= 0) {
                    ResultAction action = adapter.actions.get(holder.getBindingAdapterPosition());
                    // The adapter's listener must be a MultiCallback whose target is the
                    // ScanResultActivity, and the tapped action runs against that activity.
                    MultiCallback wrapper = (MultiCallback) adapter.listener;
                    ScanResultActivity activity4 = (ScanResultActivity) wrapper.target;
                    TagLogger tagLogger4 = ScanResultActivity.logger;
                    activity4.getClass();
                    action.execute(activity4);
                }
                return;
            }
            case 4: {
                AiScanGuideDialog dialog = (AiScanGuideDialog) this.target;
                int defaultValue = AiScanGuideDialog.DEFAULT_VALUE;
                dialog.getClass();
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, String> map = new HashMap<>();
                // The function name is lowercased before sending, so a name of "Translate" is
                // reported as "translate".
                map.put("function", dialog.functionName.toLowerCase());
                analyticsManager.sendEvent("CLK_AIScanGuideContinue", map);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                FilterDataHolder filterDataHolder = (FilterDataHolder) this.target;
                TagLogger tagLogger5 = FilterDataHolder.LOG;
                filterDataHolder.getClass();
                AnalyticsManager analyticsManager2 = AnalyticsManager.getInstance();
                analyticsManager2.sendEvent("CLK_Edit_FavouriteHistory", null);

                HashMap<?, FavoriteItem> map2 = filterDataHolder.historyAdapter.selectedIds;
                // Editing is offered only for exactly one selected favorite; with zero or several
                // selected, the click only sends the event.
                if (map2.size() == 1) {
                    Iterator<FavoriteItem> iterator = map2.values().iterator();
                    if (iterator.hasNext()) {
                        FavoriteItem item = iterator.next();
                        String label;
                        // A favorite without a custom label starts the dialog with its content
                        // type's label instead.
                        if (!TextUtils.isEmpty(item.label)) {
                            label = item.label;
                        } else {
                            Context appContext = filterDataHolder.context;
                            label = item.contentType.getLabel(appContext);
                        }
                        EditFavoriteDialog editDialog = new EditFavoriteDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", item.content);
                        bundle.putString("label", label);
                        editDialog.setArguments(bundle);
                        // The arguments carry the content and the starting label, and edits are
                        // reported to the holder's editFavoriteListener.
                        editDialog.listener = filterDataHolder.editFavoriteListener;
                        editDialog.showNamed(filterDataHolder.requireActivity(), "EditFavoriteDialogFragment");
                    }
                }
                return;
            }
            default: {
                WebBrowserHomeView.HomeViewCallback homeViewCallback =
                        ((WebBrowserHomeView) this.target).callback;
                if (homeViewCallback != null) {
                    WebBrowserTabFragment.HomeViewCallback callback =
                            (WebBrowserTabFragment.HomeViewCallback) homeViewCallback;
                    WebBrowserTabFragment homeTabFragment = callback.tabFragment;
                    androidx.fragment.app.FragmentActivity activity5 = homeTabFragment.getActivity();
                    // Exit is requested only when the tab's host activity is a WebBrowserActivity;
                    // with no callback or another host, the click does nothing.
                    if (activity5 instanceof WebBrowserActivity) {
                        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) activity5;
                        webBrowserActivity.handleExitRequest();
                    }
                }
                return;
            }
        }
    }
}
