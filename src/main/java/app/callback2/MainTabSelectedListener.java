/*
 * Sends analytics click events for the main tabs when one is selected. Unselecting or reselecting
 * a tab only writes a debug log with its position.
 */
package app.callback2;

import com.google.android.material.tabs.TabLayout;
import analytics.tracker.AnalyticsManager;
import com.obmeren.qrcode.main.ui.activity.MainActivity;

public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is the tab index 0 to 3. Reordering tabs requires changing these cases. Other
        // indices send nothing.
        switch (tab.getPosition()) {
            case 0:
                // The scan tab sends two events, the click and the enter-scan action, in this
                // order.
                AnalyticsManager.getInstance().sendEvent("CLK_Scan", null);
                AnalyticsManager.getInstance().sendEvent("ACT_EnterScan", null);
                break;
            case 1:
                AnalyticsManager.getInstance().sendEvent("CLK_AIScan", null);
                break;
            case 2:
                AnalyticsManager.getInstance().sendEvent("CLK_Create", null);
                break;
            case 3:
                AnalyticsManager.getInstance().sendEvent("CLK_History", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // No analytics event is sent on unselect or reselect, so re-tapping the current tab is not
        // counted as a click.
        MainActivity.LOG.debug("onTabUnselected = " + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        MainActivity.LOG.debug("onTabReselected = " + tab.getPosition());
    }
}
