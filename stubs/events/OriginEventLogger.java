// Stand-in for Firebase Crashlytics internal: the logger of analytics events under the crash origin (nothing logs through it here).
package events;

import connector.AnalyticsConnector;

public final class OriginEventLogger {
    public final AnalyticsConnector connector;

    public OriginEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
