package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the browser keeps each tab's files beside the fav icons: a JPEG thumbnail and the saved
 * WebView state, one per tab id.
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

    /** The tab's saved WebView state (back/forward list), restored when the tab is shown again. */
    public static File getWebStateFile(Context context, long tabId) {
        File dir = new File(new File(context.getExternalFilesDir(null), "web_browser"), "tab_state");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, String.valueOf(tabId));
    }
}
