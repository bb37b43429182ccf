// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // Modes whose project code is not known from their callers (3 permission allow, 5 licence "upgraded") do nothing.
    @Override
    public void onClick(View view) {
        if (mode == 1) { // product result, no price found: the FAQ on missing prices
            android.app.Activity activity = (android.app.Activity) target;
            activity.startActivity(new android.content.Intent(activity, com.obmeren.qrcode.main.ui.activity.NoPriceFaqActivity.class));
            return;
        }
        if (mode == 2) { // favourite row, star: the list's listener removes that favourite
            app.adapters.HistoryAdapter.ItemViewHolder holder = (app.adapters.HistoryAdapter.ItemViewHolder) target;
            app.adapters.HistoryAdapter adapter = (app.adapters.HistoryAdapter) holder.getBindingAdapter();
            int index = holder.getBindingAdapterPosition();
            if (adapter != null && adapter.listener2 != null && index >= 0 && index < adapter.getItemCount()) {
                app.model.filter.DailyRecord record = adapter.visibleItems.get(index);
                java.util.HashMap<Long, app.model.filter.FavoriteItem> row = new java.util.HashMap<>();
                row.put(record.randomId, record.data);
                adapter.listener2.onSelectionChanged(row);
            }
            return;
        }
        if (mode == 6) { // default-browser sheet, cancel
            ((DialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
