// Stand-in for Facebook SDK internal: the codeless view matcher of one activity; process() walks the activity's views for matching events (no event mapping is fetched here, so there is nothing to match).
package tracking;

public class ViewTracker {
    public static final Companion Companion = new Companion();

    public void process() {
    }

    public static final class Companion {
    }
}
