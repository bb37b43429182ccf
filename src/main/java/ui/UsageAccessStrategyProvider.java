/*
 * Makes a separate UsageAccessStrategy for each get call and returns it as a PermissionStrategy
 * through the Provider interface, never reusing one.
 */
package ui;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import providers.Provider;

/** Makes the UsageAccessStrategy of PermissionRequestAutoCloseActivity. */
public final class UsageAccessStrategyProvider implements Provider<PermissionRequestAutoCloseActivity.PermissionStrategy> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.UsageAccessStrategy(0);
    }
}
