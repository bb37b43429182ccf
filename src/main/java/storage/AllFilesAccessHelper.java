package storage;

import app.log.TagLogger;

/**
 * Log of the all-files-access (manage external storage) permission request.
 */
public final class AllFilesAccessHelper {
    public static final TagLogger LOG = new TagLogger("AllFilesAccessHelper");

    private AllFilesAccessHelper() {
    }
}
