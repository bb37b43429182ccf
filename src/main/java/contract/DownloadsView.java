/*
 * Calls the downloads presenter makes on its screen: show the list, grouped as TabList items, and
 * report a download starting, finishing with its file, being removed or failing.
 */
package contract;

import java.io.File;
import java.util.List;

import mvp.SceneProvider;
import tabs.FileEntry;
import tabs.TabList;

/**
 * The downloads screen.
 */
public interface DownloadsView extends SceneProvider {
    void showDownloads(List<TabList> downloadFileList);

    void showDownloading(String fileName);

    void showFileDownloaded(File downloadedFile);

    void showDownloadRemoved(FileEntry file);

    void showDownloadFailed();
}
