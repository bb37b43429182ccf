package permission;

import app.log.TagLogger;
import devicepermission.OppoPermissionUtil;

/**
 * Special-access permissions on Oppo systems. blackBackground selects the guide shown over the
 * safe center instead of the startup manager.
 */
public class OppoPermissionHelper extends OppoPermissionUtil {
    public static final TagLogger LOG = new TagLogger("OppoPermissionHelper");

    public final boolean blackBackground;

    public OppoPermissionHelper(boolean blackBackground) {
        this.blackBackground = blackBackground;
    }
}
