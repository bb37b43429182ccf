/*
 * Holds one static TagLogger, built once through forClass for this class.
 */
package photo.upload;

import app.log.TagLogger;

public final class UploadLogHolder {

    public static final TagLogger logger = TagLogger.forClass(UploadLogHolder.class);
}
