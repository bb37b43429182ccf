package app.dispatch;

import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;

import contract.DownloadsView;
import tabs.FileEntry;

/**
 * Posted once a download was removed: the downloads screen shows it as removed, with undo.
 */
public final class DownloadRunnable implements Runnable {
    public final int kind;
    public final WebBrowserDownloadsPresenter presenter;
    public final FileEntry entry;

    public DownloadRunnable(int kind, WebBrowserDownloadsPresenter presenter, FileEntry entry) {
        this.kind = kind;
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void run() {
        DownloadsView view = (DownloadsView) presenter.view;
        if (view != null) {
            view.showDownloadRemoved(entry);
        }
    }
}
