// Stand-in for CameraX internal: the value-type base of an image's info (no EXIF data is written here).
package app.callbacks;

import android.graphics.Matrix;

import app.ui.ExifDataBuilder;

public abstract class ImmutableImageInfo implements ImageInfo {
    public abstract Matrix getSensorToBufferTransformMatrix();

    @Override
    public void populateExifData(ExifDataBuilder.Writer exifBuilder) {
    }
}
