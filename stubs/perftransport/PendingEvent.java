// Stand-in for Firebase Performance internal: an event logged before the transport was ready.
package perftransport;

import perfproto.ApplicationState;

public final class PendingEvent {
    public final Object metricBuilder;
    public final ApplicationState appState;

    public PendingEvent(Object metricBuilder, ApplicationState appState) {
        this.metricBuilder = metricBuilder;
        this.appState = appState;
    }
}
