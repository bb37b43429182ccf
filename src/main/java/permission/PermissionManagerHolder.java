/*
 * Holds a reference to the shared PermissionUtilFactory, fetched once when each holder is
 * constructed.
 */
package permission;

public final class PermissionManagerHolder {
    public static volatile PermissionManagerHolder instance = null;

    public final PermissionUtilFactory permissionManager = PermissionUtilFactory.getInstance();
}
