package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the browser keeps each tab's thumbnail: one JPEG per tab id beside the fav icons.
 */
public final class ThumbnailFiles {
    private ThumbnailFiles() {
    }

    public static File getThumbnailFile(Context context, long tabId) {
        File dir = new File(new File(context.getExternalFilesDir(null), "web_browser"), "tab_thumbnail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, tabId + ".jpg");
    }
}
