package devicepermission;

/**
 * Special-access permissions on Vivo systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class VivoPermissionUtil extends DefaultPermissionUtil {
}
