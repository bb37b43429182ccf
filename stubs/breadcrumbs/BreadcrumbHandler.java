// Stand-in for Firebase Crashlytics internal: takes breadcrumbs (short log lines) for crash reports.
package breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
