// Stand-in for Facebook SDK internal: finds the root view of an activity for the codeless indexer.
package ui;

import android.app.Activity;
import android.view.View;

public final class ViewFinder {
    public static final int depth = 25;

    private ViewFinder() {
    }

    public static View getRootView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootView();
    }
}
