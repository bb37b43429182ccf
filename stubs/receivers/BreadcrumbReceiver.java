// Stand-in for Firebase Crashlytics internal: hands each analytics event on to the breadcrumb handlers.
package receivers;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbHandler;

public final class BreadcrumbReceiver {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void registerHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    public synchronized void onEvent(String name, String params) {
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb("$A$:" + name + params);
        }
    }
}
