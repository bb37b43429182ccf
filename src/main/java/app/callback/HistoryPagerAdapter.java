/*
 * Supplies HistoryFragment's two prebuilt pages to its ViewPager2, one page per title.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HistoryPagerAdapter extends FragmentStateAdapter {
    public final HistoryFragment fragment;
    public final String[] titles;

    public HistoryPagerAdapter(HistoryFragment historyFragment, FragmentManager fragmentManager, Lifecycle lifecycle, String[] titles) {
        super(fragmentManager, lifecycle);
        this.fragment = historyFragment;
        this.titles = titles;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.currentTab = position;
        return position == 0 ? historyFragment.scannerPage : historyFragment.favoritePage;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return this.titles.length;
    }
}
