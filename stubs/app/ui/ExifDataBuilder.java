// Stand-in for CameraX internal: the EXIF data builder that image infos write their attributes into.
package app.ui;

public final class ExifDataBuilder {
    private ExifDataBuilder() {
    }

    /** Collects EXIF attributes (no image's EXIF data is written here). */
    public static final class Writer {
    }
}
