package devicepermission;

/**
 * Special-access permissions on Xiaomi systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class XiaomiPermissionUtil extends DefaultPermissionUtil {
}
