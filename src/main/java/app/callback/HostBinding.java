package app.callback;

import app.scanner.dialog.RequestPermissionDialog;

public final class HostBinding implements RequestPermissionDialog.PermissionListener {
    public final HomeScanFragment host;
    public HostBinding(HomeScanFragment host) {
        this.host = host;
    }
}
