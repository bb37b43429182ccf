package app.dispatch;

import app.browser.manager.DownloadController;

/** Tells the download listeners, on the main thread, that a download of the file has started. */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final DownloadController controller;
    public final String fileName;

    public NotifyRunnable(int kind, DownloadController controller, String fileName) {
        this.kind = kind;
        this.controller = controller;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (this.controller.listeners == null) {
            return;
        }
        for (DownloadController.DownloadListener2 listener : this.controller.listeners) {
            listener.onStarted(this.fileName);
        }
    }
}
