package devicepermission;

/**
 * Special-access permissions on OnePlus systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class OnePlusPermissionUtil extends DefaultPermissionUtil {
}
