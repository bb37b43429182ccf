/*
 * Tab selection listener that HistoryFragment adds to its history TabLayout before attaching the
 * tab mediator.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Colors the tab's custom view text: colorPrimary when selected, history_tab_normal_bg when unselected; reselecting does nothing.
 */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final HistoryFragment fragment;

    public TabColorListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view keep their color. A custom view must be a TextView, or the
        // cast throws ClassCastException.
        View view = tab.getCustomView();
        if (view != null) {
            ((TextView) view).setTextColor(ContextCompat.getColor(this.fragment.context, R.color.colorPrimary));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            ((TextView) view).setTextColor(ContextCompat.getColor(this.fragment.context, R.color.history_tab_normal_bg));
        }
    }
}
