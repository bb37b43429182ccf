// Stand-in for Facebook SDK internal suggested-events model: no prediction model here, so it only keeps
// the names of the events it was told about.
package suggestedevents;

import java.util.HashSet;

public final class EventPredictor {
    public static final HashSet<String> eventNames = new HashSet<>();
    public static final Companion Companion = new Companion();

    private EventPredictor() {}

    public static final class Companion {
        public void recordEvent(String eventName, String buttonText, float[] features) {
            synchronized (eventNames) {
                eventNames.add(eventName);
            }
        }
    }
}
