/*
 * Runs off the main thread to write the decoded data: url to a file and register it. Any failure
 * takes one failure path that logs the error and posts onFailed to every listener through the
 * controller's handler. On success it posts a single completion runnable, so listeners hear of the
 * file only after it is written and registered.
 */
package app.dispatch;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.browser.manager.DownloadController;

/**
 * Saves the content of a data: url (base64) as Downloads/WebBrowser/fileName and registers it with
 * the DownloadManager (the downloads list reads only that), then tells the controller's listeners
 * on the main thread: onCompleted with the file, or onFailed.
 */
public final class DataUrlSaveRunnable implements Runnable {
    public final DownloadController controller;
    public final String fileName;
    public final String content;
    public final String mimeType;
    public final int kind;

    public DataUrlSaveRunnable(DownloadController controller, String fileName, String content, String mimeType, int kind) {
        this.controller = controller;
        this.fileName = fileName;
        this.content = content;
        this.mimeType = mimeType;
        this.kind = kind;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WebBrowser");
        File file = new File(dir, fileName);
        try {
            // A missing folder that cannot be made becomes an IOException, so it ends in the same
            // failure path as a write error.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Fail to create " + dir);
            }
            // Malformed base64 throws IllegalArgumentException, which the catch below also
            // handles.
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            // FileOutputStream replaces any file of the same name, and try-with-resources closes
            // the stream even when the write fails.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // Registering only after the write finished means the downloads list never holds a
            // half-written file, and the size given is the decoded byte count.
            controller.downloadManager.addCompletedDownload(fileName, fileName, true, mimeType, file.getPath(), bytes.length, false);
        } catch (IOException | IllegalArgumentException e) {
            DownloadController.logger.error("Fail to save data url as " + file, e);
            controller.handler.post(() -> {
                ArrayList<DownloadController.DownloadListener2> listeners = controller.listeners;
                if (listeners != null) {
                    // Iterating over a copy lets a listener unregister itself during the callback
                    // without disturbing the loop.
                    for (DownloadController.DownloadListener2 listener : new ArrayList<>(listeners)) {
                        listener.onFailed();
                    }
                }
            });
            // Returning here keeps the success delivery below from being posted after a failure.
            return;
        }
        controller.handler.post(new MultiTaskRunnable2(11, controller, file));
    }
}
