/*
 * Contract for an analytics backend: purchases, named events with parameter maps, user-property
 * pairs, and init and release lifecycle calls.
 */
package analytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public interface AnalyticsTracker
{
    void trackPurchase(final PurchaseInfo info);

    void logEvent(final String eventName, final HashMap params);

    void setUserProperties(final ArrayList list);

    void init(final Application application);

    void release();
}
