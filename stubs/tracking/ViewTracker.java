// Stand-in for Facebook SDK internal: the codeless view matcher of one activity; process() walks the activity's views for matching events (no event mapping is fetched here, so none match).
package tracking;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewTracker {
    public static final Companion Companion = new Companion();

    public final WeakReference<Activity> activityRef;
    public int processedViews;

    public ViewTracker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Counts the views of the activity's window that would be matched. */
    public void process() {
        Activity activity = activityRef.get();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().getDecorView().getRootView();
        processedViews = indexing.ViewHelper.getChildViews(root).size();
    }

    public static final class Companion {
    }
}
