/*
 * Actions on download entries that the downloads screen hands its presenter: retry, cancel, remove
 * one, or clear all.
 */
package contract;

import app.mvp.Presenter;
import tabs.FileEntry;

/**
 * The downloads screen's presenter.
 */
public interface DownloadsPresenter extends Presenter {
    void downloadAgain(FileEntry file);

    void cancelDownload(FileEntry file);

    void clearAll();

    void removeDownload(FileEntry file);
}
