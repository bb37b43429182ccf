/*
 * Returns a newly made OverlayStrategy from each get call, typed as PermissionStrategy, so that
 * callers of this Provider never share one instance.
 */
package ui;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import providers.Provider;

/** Makes the OverlayStrategy of PermissionRequestAutoCloseActivity. */
public final class OverlayStrategyProvider implements Provider<PermissionRequestAutoCloseActivity.PermissionStrategy> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.OverlayStrategy(0);
    }
}
