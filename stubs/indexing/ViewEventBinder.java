// Stand-in for Facebook SDK internal: binds codeless click events to views; attachedViews holds the ids of bound views.
package indexing;

import android.view.View;

import java.util.HashSet;

public final class ViewEventBinder {
    public static final HashSet<Integer> attachedViews = new HashSet<>();
    public static final Companion Companion = new Companion();

    private ViewEventBinder() {
    }

    public static final class Companion {
        /** Marks the view as bound; no event mapping is fetched here, so nothing else is attached. */
        public void attach(View view, View rootView, String activityName) {
            attachedViews.add(System.identityHashCode(view));
        }
    }
}
