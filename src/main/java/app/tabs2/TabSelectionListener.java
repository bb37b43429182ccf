/*
 * Moves the host's ViewPager2 to the page of each newly selected tab, passing updateIcons as
 * setCurrentItem's smooth-scroll flag. Unselect and reselect events are ignored.
 */
package app.tabs2;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final boolean updateIcons;
    public final TabHostController host;

    public TabSelectionListener(
            TabHostController host,
            boolean updateIcons
    ) {
        this.host = host;
        this.updateIcons = updateIcons;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // host.viewPager must be set before the first selection, or this throws
        // NullPointerException.
        host.viewPager.setCurrentItem(tab.getPosition(), updateIcons);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
