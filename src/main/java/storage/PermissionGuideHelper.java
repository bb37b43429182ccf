package storage;

import app.log.TagLogger;

/**
 * Log of the storage permission guide shown over the system settings.
 */
public final class PermissionGuideHelper {
    public static final TagLogger LOG = new TagLogger("PermissionGuideHelper");

    private PermissionGuideHelper() {
    }
}
