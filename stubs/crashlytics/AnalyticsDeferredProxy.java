// Stand-in for Firebase Crashlytics internal: holds breadcrumb handlers until analytics is available.
package crashlytics;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbHandler;
import receivers.BlockingEventLogger;
import receivers.BreadcrumbReceiver;

public final class AnalyticsDeferredProxy {
    public final ArrayList<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public BreadcrumbReceiver breadcrumbSource;
    public BlockingEventLogger eventLogger;
}
