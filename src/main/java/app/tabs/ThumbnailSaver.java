/*
 * Runnable that records tabId and bitmap in ThumbnailCache's static fields, then saves the bitmap
 * as a JPEG to the tab's thumbnail file and logs the path and id if saving fails.
 */
package app.tabs;

import android.graphics.Bitmap;

import manager.TabDatabase;
import app.util.SystemUtils;

import cache.ThumbnailCache;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import java.io.File;

import storage.ThumbnailFiles;

public final class ThumbnailSaver implements Runnable {

    private final WebBrowserTabPresenter presenter;

    private final long tabId;

    private final Bitmap bitmap;

    public ThumbnailSaver(WebBrowserTabPresenter presenter, long tabId, Bitmap bitmap) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        TabDatabase database = this.presenter.database;

        long tabId = this.tabId;
        // These static fields are shared, so the latest run wins, and they are set before the save
        // and whether or not it succeeds.
        ThumbnailCache.tabId = tabId;

        Bitmap bitmap = this.bitmap;
        ThumbnailCache.bitmap = bitmap;
        File snap = ThumbnailFiles.getThumbnailFile(database.context, tabId);

        boolean saved = SystemUtils.saveBitmap(bitmap, snap, Bitmap.CompressFormat.JPEG);
        if (!saved) {
            TabDatabase.logger.error("Fail to save thumbnail, file: " + snap.getAbsolutePath() + ", tabId: " + tabId , null);
        }
    }
}
