package devicepermission;

/**
 * Special-access permissions on Oppo systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class OppoPermissionUtil extends DefaultPermissionUtil {
}
