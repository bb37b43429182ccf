// Stand-in for Firebase Crashlytics internal: turns analytics events into breadcrumbs.
package crashlytics;

import android.os.Bundle;

import connector.AnalyticsConnector;
import receivers.BlockingEventLogger;
import receivers.BreadcrumbReceiver;

/**
 * Hands each analytics event's name and its parameters, as text, to the breadcrumb receiver,
 * ignoring null extras and an unset receiver.
 */
public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.Listener {
    public BreadcrumbReceiver breadcrumbReceiver;
    public BlockingEventLogger eventLogger;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        if (extras == null || breadcrumbReceiver == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        breadcrumbReceiver.onEvent(extras.getString("name"), params == null ? "" : params.toString());
    }
}
