// Stand-in for Facebook SDK internal: watches input fields for suggested events; here it only notes the
// fields it was shown.
package events;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InputFieldTracker {
    /** The tracker of each activity, by its hash. */
    public static final HashMap<Integer, InputFieldTracker> trackers = new HashMap<>();

    public final List<Integer> processedViewIds = new ArrayList<>();

    public void process(View view) {
        processedViewIds.add(view.getId());
    }
}
