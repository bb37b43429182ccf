package devicepermission;

/**
 * Special-access permissions on SpecialRom systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class SpecialRomPermissionUtil extends DefaultPermissionUtil {
}
