/*
 * Base page for the tab host. It reads its logical tag and position from the arguments that
 * TabPagerAdapter.createFragment sets. Once its view exists, it posts a TabReadyRunnable to the
 * controller's main-thread handler. The controller's tab listener then calls prepareTab and
 * markSelected or markUnselected, which keep ready in step with the current selection.
 */
package app.tabs2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.TabReadyRunnable;
import app.fragment.DialogFragmentBase;
import tabhost.TabHostActivity;

public class TabFragment extends DialogFragmentBase {
    public TabHostActivity tabHost;
    public String fragmentTag;
    public int position;
    public boolean ready = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Throws NullPointerException if the fragment was created without arguments.
        this.fragmentTag = getArguments().getString("FragmentTag");
        this.position = getArguments().getInt("FragmentPosition");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final FragmentActivity activity = this.getActivity();
        if (activity instanceof TabHostActivity) {
            this.tabHost = (TabHostActivity) activity;
            final TabHostController controller = tabHost.getTabController();
            final int position = this.position;
            final String message = "==> onTabFragmentReady, " + this.getClass().getSimpleName() + ", position: " + position;
            TabHostController.logger.debug(message);
            controller.handler.post(new TabReadyRunnable(9, controller, this));
        } else {
            // Any other host activity is rejected, because the controller is only reached through
            // TabHostActivity.getTabController.
            throw new IllegalStateException("The hosting activity must be ThinkTabActivity!");
        }
    }

    public void markSelected() {
        this.ready = true;
    }

    public void markUnselected() {
        this.ready = false;
    }

    /**
     * Empty hook that the controller calls just before markSelected, so a subclass can refresh
     * itself before it counts as selected.
     */
    public void prepareTab() {
    }
}
