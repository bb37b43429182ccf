package app.tabs2;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {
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
    public final void b(TabLayout.g_2 tab) {
        host.viewPager.c(tab.d, updateIcons);
    }

    @Override
    public final void c(TabLayout.g_2 tab) {

    }

    @Override
    public final void a(TabLayout.g_2 tab) {

    }
}
