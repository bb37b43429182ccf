/*
 * Runs on every fragment-attach event of the activity's fragment manager. Only browser tab
 * fragments are touched: each one is given the activity's openedExternally flag as its
 * default-browser setting.
 */
package base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.browser.tab.WebBrowserTabFragment;

import com.aldaren.ui.activity.WebBrowserActivity;

/** Gives every tab fragment that attaches, restored ones included, the browser's default-browser flag. */
public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final WebBrowserActivity activity;

    public FragmentAttachListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        // Other fragments pass through unchanged. The flag is read on each attach rather than
        // captured at construction, so a fragment attached later sees the flag's value at that
        // time.
        if (fragment instanceof WebBrowserTabFragment) {
            ((WebBrowserTabFragment) fragment).setIsDefaultBrowser(activity.openedExternally);
        }
    }
}
