// Stand-in for Firebase analytics-connector internal: a registered listener, which can be removed.
package connector;

public final class ListenerHandle {
    public final AnalyticsConnector connector;
    public final String origin;

    public ListenerHandle(AnalyticsConnector connector, String origin) {
        this.connector = connector;
        this.origin = origin;
    }

    public void unregister() {
        connector.unregister(origin);
    }
}
