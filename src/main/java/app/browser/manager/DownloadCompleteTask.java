/*
 * Runs off the main thread for one finished download: it asks the system DownloadManager for that
 * id's row, reads the local file URI, logs its path and posts a MultiTask carrying the receiver
 * and the URI to the controller's main-thread handler.
 */
package app.browser.manager;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import app.callbacks.MultiTask;
import app.log.TagLogger;

public final class DownloadCompleteTask implements Runnable {
    public final DownloadController.DownloadCompleteReceiver receiver;
    public final long downloadId;

    public DownloadCompleteTask(DownloadController.DownloadCompleteReceiver receiver, long downloadId) {
        this.receiver = receiver;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        long downloadId = this.downloadId;
        DownloadController.DownloadCompleteReceiver receiver = this.receiver;
        DownloadController controller = receiver.getController();

        try {
            String uriString = "local_uri";
            // The cursor is closed by try-with-resources; a null cursor or a query with no
            // matching row posts nothing.
            try (Cursor cursor = controller.downloadManager.query((new DownloadManager.Query()).setFilterById(downloadId))) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Uri localUri = Uri.parse(cursor.getString(cursor.getColumnIndex(uriString)));

                        TagLogger logger = DownloadController.logger;
                        String msg = "Downloaded file, fileUri: " + localUri.getPath();
                        logger.debug(msg);
                        Handler handler = controller.handler;
                        Runnable runnable = new MultiTask(14, receiver, localUri);
                        handler.post(runnable);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing column or a value that cannot be parsed, is only
            // logged, so no completion is posted for this id.
            DownloadController.logger.error(null, e);
        }

    }
}
