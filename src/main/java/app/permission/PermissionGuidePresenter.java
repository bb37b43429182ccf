package app.permission;

/**
 * Leads the user to this app's system details page for a background-running setting;
 * DispatchRunnable kind 12 opens the page and shows permission guide 37 ("power strategy",
 * "no limit") over it.
 */
public final class PermissionGuidePresenter {
}
