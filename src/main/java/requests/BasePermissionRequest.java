package requests;

import android.app.Activity;

import permission2.PermissionRequest2;

/** A request for one special-access permission, carried out by the ROM's PermissionUtil. */
public abstract class BasePermissionRequest {

    /** Leads the user to the system screen where this permission is granted. */
    public void request(Activity activity) {
        if (this instanceof PermissionRequest2) {
            PermissionRequest2 request = (PermissionRequest2) this;
            request.permissionManager.requestPermission(activity, request);
        }
    }
}
