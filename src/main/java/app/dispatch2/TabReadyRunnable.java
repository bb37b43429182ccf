package app.dispatch2;

import app.tabs2.TabFragment;
import app.tabs2.TabHostController;

/**
 * Posted by a tab page once its view exists: the page that is already the pager's current item
 * is prepared and marked selected, as the tab-selected listener does for later switches.
 */
public final class TabReadyRunnable implements Runnable {
    public final int kind;
    public final TabHostController controller;
    public final TabFragment fragment;

    public TabReadyRunnable(int kind, TabHostController controller, TabFragment fragment) {
        this.kind = kind;
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabHostController controller = this.controller;
        // A page of a pager nested inside a tab (its own fragment manager) is not one of the host's tabs.
        if (controller.viewPager == null || controller.viewPager.getCurrentItem() != fragment.position
                || fragment.getParentFragmentManager() != controller.pagerAdapter.fragmentManager) {
            return;
        }
        fragment.prepareTab();
        fragment.markSelected();
        controller.selectedPosition = fragment.position;
        controller.selectedTag = fragment.fragmentTag;
    }
}
