package devicepermission;

/**
 * Special-access permissions on Huawei systems; they are checked and requested as on a stock
 * system (DefaultPermissionUtil).
 */
public class HuaweiPermissionUtil extends DefaultPermissionUtil {
}
