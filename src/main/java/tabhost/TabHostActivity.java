package tabhost;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.mvp.Presenter;
import app.tabs2.TabFragment;
import app.tabs2.TabHostController;

/**
 * An activity whose screen is a ViewPager2 of TabFragments under a TabLayout. The subclass
 * describes the screen in createTabConfig: its layout (getMaxTabs), the tab layout id
 * (getTabCount), the pager id (getTabHeight) and the tabs (getTabs). A config with no tabs only
 * sets the layout.
 */
public abstract class TabHostActivity<P extends Presenter> extends BaseActivity<P> {
    public TabHostController tabController;

    public abstract TabHostController.TabSource createTabConfig();

    public final TabHostController getTabController() {
        return tabController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHostController.TabSource source = createTabConfig();
        TabHostController controller = new TabHostController(this, source);
        tabController = controller;
        setContentView(source.getMaxTabs());
        List<TabHostController.TabItem> items = source.getTabs();
        if (items == null || items.isEmpty()) {
            return;
        }
        controller.tabLayout = findViewById(source.getTabCount());
        controller.viewPager = findViewById(source.getTabHeight());
        controller.pagerAdapter = new TabHostController.TabPagerAdapter(this);
        controller.tabItems = new ArrayList();
        for (TabHostController.TabItem item : items) {
            controller.pagerAdapter.items.add(
                    new TabHostController.TabPagerAdapter.TabInfo(item.tag, item.fragmentClass, item.args));
            controller.tabItems.add(item.style);
        }
        controller.viewPager.setAdapter(controller.pagerAdapter);
        if (controller.style.getOffscreenPageLimit() > 0) {
            controller.viewPager.setOffscreenPageLimit(controller.style.getOffscreenPageLimit());
        }
        // Added before the mediator selects the first tab, so the controller hears that selection too.
        controller.tabLayout.addOnTabSelectedListener(controller.tabSelectedListener);
        new TabLayoutMediator(controller.tabLayout, controller.viewPager, source.isAnimated(), (tab, position) -> {
            TabHostController.TabItemStyle style = items.get(position).style;
            ThTabView tabView = new ThTabView(this);
            tabView.setIcon(style.getUnselectedIconRes());
            tabView.setTitleText(style.getTitle());
            int color = controller.style.getUnselectedColor();
            if (controller.style.shouldTintIcon()) {
                tabView.setIconColorFilter(color);
            }
            tabView.setTitleTextColor(color);
            tab.setCustomView(tabView);
        }).attach();
    }

    /** The selected tab hears the screen's resume as a selection, so it can start what it showed. */
    @Override
    public void onResume() {
        super.onResume();
        TabFragment tab = selectedTab();
        if (tab != null) {
            tab.markSelected();
        }
    }

    /** The selected tab hears the screen's pause as an unselection, so it can release what it holds. */
    @Override
    public void onPause() {
        super.onPause();
        TabFragment tab = selectedTab();
        if (tab != null) {
            tab.markUnselected();
        }
    }

    /** The selected tab's page once the pager has made it (FragmentStateAdapter tags it "f" + position), or null. */
    private TabFragment selectedTab() {
        TabHostController controller = tabController;
        if (controller == null || controller.pagerAdapter == null || controller.selectedPosition < 0) {
            return null;
        }
        return (TabFragment) controller.pagerAdapter.fragmentManager.findFragmentByTag("f" + controller.selectedPosition);
    }
}
