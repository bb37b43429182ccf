/*
 * Builds a fresh ExactAlarmStrategy each time get is called; callers receive it through the shared
 * Provider interface, never a cached instance.
 */
package ui;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import providers.Provider;

/** Makes the ExactAlarmStrategy of PermissionRequestAutoCloseActivity. */
public final class ExactAlarmStrategyProvider implements Provider<PermissionRequestAutoCloseActivity.PermissionStrategy> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.ExactAlarmStrategy(0);
    }
}
