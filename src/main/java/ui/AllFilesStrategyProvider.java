/*
 * Hands out a new AllFilesStrategy on every get call, so no two callers of this Provider ever
 * share one strategy object.
 */
package ui;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import providers.Provider;

/** Makes the AllFilesStrategy of PermissionRequestAutoCloseActivity. */
public final class AllFilesStrategyProvider implements Provider<PermissionRequestAutoCloseActivity.PermissionStrategy> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.AllFilesStrategy(0);
    }
}
