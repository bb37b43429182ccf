// Stand-in for Firebase Crashlytics internal: logs analytics events under the crash origin.
package events;

import android.os.Bundle;

import connector.AnalyticsConnector;

public final class OriginEventLogger {
    public final AnalyticsConnector connector;

    public OriginEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}
