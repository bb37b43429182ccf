// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.view.TitleBar;

public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public e_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // Mode 9 (manage subscription), whose project code is not known from its callers, does nothing.
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2: // language list, back
            case 3: // code preview, back
                ((Activity) target).finish();
                return;
            case 5: // permission request, cancel
            case 6: // document export, close
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 11: { // browser error page, reload: the tab is told
                com.aldaren.ui.view.WebBrowserErrorView errorView = (com.aldaren.ui.view.WebBrowserErrorView) target;
                if (errorView.callback != null) {
                    errorView.callback.onReloadClick();
                }
                return;
            }
            case 10: { // browser exit sheet, exit: the sheet closes and so does the browser, which hands its house-keeping on
                DialogFragment sheet = (DialogFragment) target;
                Activity host = sheet.getActivity();
                sheet.dismissAllowingStateLoss();
                if (host instanceof com.aldaren.ui.activity.WebBrowserActivity) {
                    com.aldaren.ui.activity.WebBrowserActivity.startHouseKeepAndFinish((com.aldaren.ui.activity.WebBrowserActivity) host, false);
                } else if (host != null) {
                    host.finish();
                }
                return;
            }
            case 4: { // history row, star: a favourite is removed, any other scan is added with the note dialog
                app.adapters.HistoryAdapter2.ItemViewHolder holder = (app.adapters.HistoryAdapter2.ItemViewHolder) target;
                app.adapters.HistoryAdapter2 adapter = (app.adapters.HistoryAdapter2) holder.getBindingAdapter();
                int index = holder.getBindingAdapterPosition();
                if (adapter == null || adapter.listener3 == null || index < 0 || index >= adapter.getItemCount()) {
                    return;
                }
                app.model.filter.ScanHistoryItem item = ((app.model.filter.HistoryEntry) adapter.displayItems.get(index)).scan;
                app.callback.ScanHistoryFragment fragment = ((app.callback.ScanHistoryFragment.HistoryEmptyStateListener) adapter.listener3).fragment;
                if (item.favorite) {
                    app.share.FavoriteLookupTask task = new app.share.FavoriteLookupTask(fragment.context);
                    task.listener = new app.adapters.DeleteFavoriteCallback(adapter, index);
                    async.AsyncTaskRunner.execute(task, new Long[]{adapter.fileHelper.getFavoriteIdByContent(item.content)});
                } else {
                    app.scanner.dialog.AddFavoriteDialog dialog = app.scanner.dialog.AddFavoriteDialog.newInstance("ScannedHistory");
                    dialog.callback = new app.callback.FavoriteAddCallback(fragment, index, item);
                    dialog.show(fragment.getChildFragmentManager(), "AddToFavoriteDialogFragment");
                }
                return;
            }
            case 8: // title bar, leave search mode
                ((TitleBar) target).setTitleMode(TitleBar.TitleMode.View);
                return;
            default:
        }
    }
}
