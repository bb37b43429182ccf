// Stand-in for Facebook SDK internal: watches input fields for suggested events (no event model is
// fetched here, so it watches none).
package events;

import android.view.View;

import java.util.HashMap;

public final class InputFieldTracker {
    /** The tracker of each activity, by its hash. */
    public static final HashMap<Integer, InputFieldTracker> trackers = new HashMap<>();

    public void process(View view) {
    }
}
