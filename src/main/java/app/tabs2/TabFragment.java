package app.tabs2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.v_2;

import app.dispatch2.TabReadyRunnable;
import app.fragment.DialogFragmentBase;
import app.tabhost.TabHostActivity;

public class TabFragment extends DialogFragmentBase {
    public TabHostActivity tabHost;
    public String fragmentTag;
    public int position;
    public boolean ready = false;

    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        this.fragmentTag = i.getString("FragmentTag");
        this.position = i.getInt("FragmentPosition");
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        final v_2 activity = this.G();
        if (activity instanceof TabHostActivity) {
            this.tabHost = (TabHostActivity) activity;
            final TabHostController controller = tabHost.getTabController();
            final int position = this.position;
            final String message = "==> onTabFragmentReady, " + this.getClass().getSimpleName() + ", position: " + position;
            TabHostController.logger.debug(message);
            controller.handler.post(new TabReadyRunnable(9, controller, this));
        } else {
            throw new IllegalStateException("The hosting activity must be ThinkTabActivity!");
        }
    }

    public void markSelected() {
        this.ready = true;
    }

    public void markUnselected() {
        this.ready = false;
    }

    public void prepareTab() {
    }
}
