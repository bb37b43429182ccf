// Stand-in for CameraX internal: the EXIF data builder that image infos write their attributes into.
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExifDataBuilder {
    private ExifDataBuilder() {
    }

    /** Collects EXIF attributes by tag name. */
    public static final class Writer {
        public final Map<String, String> attributes = new LinkedHashMap<>();

        /** Sets the Orientation tag for a rotation of 0, 90, 180 or 270 degrees (1, 6, 3, 8). */
        public Writer setOrientationDegrees(int degrees) {
            int orientation;
            switch (((degrees % 360) + 360) % 360) {
                case 90:
                    orientation = 6;
                    break;
                case 180:
                    orientation = 3;
                    break;
                case 270:
                    orientation = 8;
                    break;
                default:
                    orientation = 1;
                    break;
            }
            attributes.put("Orientation", String.valueOf(orientation));
            return this;
        }
    }
}
