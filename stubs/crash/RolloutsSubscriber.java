// Stand-in for Firebase Crashlytics internal: takes the remote-config rollouts to keep with crash reports.
package crash;

import java.util.ArrayList;
import java.util.List;

import rollout.RolloutAssignment;

public class RolloutsSubscriber {
    public final List<RolloutAssignment> rollouts = new ArrayList<>();

    public synchronized void onRolloutsChanged(List<RolloutAssignment> assignments) {
        rollouts.clear();
        rollouts.addAll(assignments);
    }
}
