/*
 * Creates a new NotificationStrategy on every get call and returns it typed as the general
 * PermissionStrategy, so callers need not know the subtype.
 */
package ui;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import providers.Provider;

/** Makes the NotificationStrategy of PermissionRequestAutoCloseActivity. */
public final class NotificationStrategyProvider implements Provider<PermissionRequestAutoCloseActivity.PermissionStrategy> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.NotificationStrategy(0);
    }
}
