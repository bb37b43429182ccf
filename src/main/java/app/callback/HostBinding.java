/*
 * Holds a MainFragment as a permission dialog listener and overrides no dialog callbacks.
 */
package app.callback;

import app.scanner.dialog.RequestPermissionDialog;

public final class HostBinding implements RequestPermissionDialog.PermissionListener {
    public final MainFragment host;
    public HostBinding(MainFragment host) {
        this.host = host;
    }
}
