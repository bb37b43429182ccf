package app.callback;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import compat.ResourceCompat;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Colors the text in tab.e: colorPrimary from b and history_tab_normal_bg from c. a does nothing.
 */
public final class TabColorListener implements TabLayout.d_2 {
    public final HistoryFragment fragment;

    public TabColorListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a(TabLayout.g_2 tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.g_2 tab) {
        // The view is cast to TextView, so any view stored there must be one. Tabs with no view
        // are skipped.
        View view = tab.e;
        if (view != null) {
            ((TextView) view).setTextColor(ResourceCompat.ColorHelper.getColor(this.fragment.context, R.color.colorPrimary));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c(TabLayout.g_2 tab) {
        View view = tab.e;
        if (view != null) {
            ((TextView) view).setTextColor(ResourceCompat.ColorHelper.getColor(this.fragment.context, R.color.history_tab_normal_bg));
        }
    }
}
