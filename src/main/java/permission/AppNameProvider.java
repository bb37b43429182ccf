/*
 * Supplies the app name that PermissionHelper inserts into its accessibility guide message.
 */
package permission;

public interface AppNameProvider {
    String getAppName();
}
