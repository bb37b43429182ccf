/*
 * Turns the id chosen in a download row's action popup into an action on that one download. Id 1
 * shares the file through a system chooser, 2 removes the entry, 3 downloads it again and 4
 * cancels it. The last three pass the entry to the owning downloads activity's presenter. Ids 1
 * and 3 also log an analytics event, and unknown ids are ignored.
 */
package com.aldaren.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import analytics.tracker.AnalyticsManager;

import java.io.File;

import app.ui2.ActionPopup;

import tabs.FileEntry;

import util.StringUtils;

import app.util.FileUtils;
import app.util.SystemUtils;

public final class DownloadMenuListener implements ActionPopup.ActionListener {

    public final FileEntry download;

    public final WebBrowserDownloadsActivity owner;

    public DownloadMenuListener(WebBrowserDownloadsActivity owner, FileEntry download) {
        this.download = download;
        this.owner = owner;
    }

    @Override public final void onItemSelected(ActionPopup.ActionItem item) {
        int itemId = item.itemId;
        if (itemId == 1) {
            AnalyticsManager.getInstance().sendEvent("CLK_Share_DownloadList", null);
            WebBrowserDownloadsActivity activity = owner;
            File file = download.file;
            String extension = FileUtils.getFileExtension(file.getName());
            String mimeType;
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if (mimeType == null) {
                    mimeType = "*/*";
                }
            } else {
                mimeType = "*/*";
            }
            String message = StringUtils.concat("MimeType: ", mimeType, ", file: ").append(file.getAbsolutePath())
                    .toString();
            SystemUtils.logger.debug(message);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The file goes out as a URI from SystemUtils.getFileUri, and the read-grant flag lets
            // the app the user picks in the chooser open it.
            intent.putExtra(Intent.EXTRA_STREAM, SystemUtils.getFileUri(activity, file));
            intent.setType(mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, file.getName());
            if (!(activity instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(chooser);
        } else if (itemId == 2) {
            owner.getPresenter().removeDownload(download);
        } else if (itemId == 3) {
            AnalyticsManager.getInstance().sendEvent("CLK_Save_DownloadList", null);
            owner.getPresenter().downloadAgain(download);
        } else if (itemId == 4) {
            owner.getPresenter().cancelDownload(download);
        }
    }

}
