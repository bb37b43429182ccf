// Stand-in for Facebook SDK internal: the codeless event matcher of one activity (a weak reference to it); instances holds one per activity.
package indexing;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ViewScanner {
    public static final HashMap<Integer, ViewScanner> instances = new HashMap<>();

    public final Reference<Activity> activityRef;

    public ViewScanner(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
