// Stand-in for Firebase analytics-connector internal: a registered listener.
package connector;

public final class ListenerHandle {
    public final AnalyticsConnector connector;
    public final String origin;

    public ListenerHandle(AnalyticsConnector connector, String origin) {
        this.connector = connector;
        this.origin = origin;
    }
}
