// Stand-in for ML Kit's InputImage: an image handed to a detector, either a camera frame or a picture file.
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageFileReader {
    /** NV21 frame bytes (camera frames), or null for a picture. */
    public final ByteBuffer buffer;
    /** The picture (files), or null for a camera frame. */
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    /** A camera frame in NV21. */
    public ImageFileReader(ByteBuffer buffer, int width, int height, int rotationDegrees) {
        this.buffer = buffer;
        this.bitmap = null;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public ImageFileReader(Bitmap bitmap, int rotationDegrees) {
        this.buffer = null;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = rotationDegrees;
    }

    /** Reads a picture from a content or file URI. */
    public static ImageFileReader readImage(Uri uri, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return new ImageFileReader(bitmap, 0);
        }
    }

    /** The SDK's frame-usage logging; nothing is recorded here. */
    public static void recordFrame(int imageFormat, int source, int height, int width, int size, int rotation, long timestampMs) {
    }
}
