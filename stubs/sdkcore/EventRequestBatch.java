// Stand-in for Facebook SDK: requests sent together.
package sdkcore;

import java.util.ArrayList;
import java.util.List;

public final class EventRequestBatch {
    public final List<EventRequest> requests;

    public EventRequestBatch(List<EventRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }
}
