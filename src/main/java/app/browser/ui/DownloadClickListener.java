/*
 * Forwards a tap on a download row to DownloadsAdapter.openFile with the FileEntry captured when
 * the row was bound, so the file opened is the one that row showed.
 */
package app.browser.ui;

import android.view.View;

import androidx.annotation.NonNull;

import tabs.FileEntry;

public final class DownloadClickListener implements View.OnClickListener {

    public final DownloadsAdapter listener;
    public final FileEntry item;

    public DownloadClickListener(@NonNull DownloadsAdapter listener, @NonNull FileEntry item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(@NonNull View v) {
        this.listener.openFile(item);
    }
}
