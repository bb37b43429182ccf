/*
 * Keeps HistoryFragment in step with its pager. On page scrolls and selections it records the page
 * in currentTab, leaves edit mode and puts the current page's bottom bar into View mode.
 */
package app.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;

public final class HistoryPageCallback extends ViewPager2.OnPageChangeCallback {
    public final HistoryFragment fragment;

    public HistoryPageCallback(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HistoryFragment historyFragment = this.fragment;
        // Only a settled page counts; frames during a scroll report the left page.
        if (positionOffsetPixels == 0) {
            historyFragment.currentTab = position;
        }
        historyFragment.exitEditMode();
        int tab = historyFragment.currentTab;
        TitleBar.TitleMode titleMode = TitleBar.TitleMode.View;
        if (tab == 0) {
            historyFragment.scannerPage.updateBottomBarMode(titleMode);
        } else {
            historyFragment.favoritePage.updateBottomBarMode(titleMode);
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.currentTab = position;
        historyFragment.exitEditMode();
        int tab = historyFragment.currentTab;
        TitleBar.TitleMode titleMode = TitleBar.TitleMode.View;
        if (tab == 0) {
            historyFragment.scannerPage.updateBottomBarMode(titleMode);
        } else {
            historyFragment.favoritePage.updateBottomBarMode(titleMode);
        }
    }
}
