package imageloader;

import android.graphics.Bitmap;

/** Told on the main thread whether an image download gave a bitmap. */
public interface ImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
