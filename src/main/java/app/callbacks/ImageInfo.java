package app.callbacks;

import app.ui.ExifDataBuilder;
import androidx.camera.core.impl.TagBundle;

/**
 * A data interface for data included with each image.
 *
 * <p>For example, the timestamp and rotation info of the captured image.
 */
public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();

    TagBundle getTagBundle();

    /**
     * Writes this image's metadata into the given EXIF builder.
     */
    void populateExifData(ExifDataBuilder.Writer exifBuilder);
}
