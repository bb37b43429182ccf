/*
 * Starts, tracks and removes downloads. Ordinary URLs are queued in the system DownloadManager
 * with the page's cookies and referrer and saved under Downloads/WebBrowser. Data URLs are split
 * by hand and saved by a DataUrlSaveRunnable on the shared executor. A broadcast receiver
 * registered in the constructor hears each completion and passes the id to a DownloadCompleteTask,
 * which posts back through handler. Removal uses the same four-second deferred pattern as the
 * bookmark controller, with FileEntry items in pendingRemoveIds guarded by writeLock, and
 * groupByDay buckets entries by calendar day.
 */
package app.browser.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.dispatch.DataUrlSaveRunnable;
import app.dispatch.NotifyRunnable;
import app.dispatch.UiActionRunnable;
import app.log.AsyncExecutors;
import app.log.TagLogger;
import tabs.FileEntry;
import tabs.TabList;
import web.browser.WebBrowserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DownloadController {
    public static final TagLogger logger = new TagLogger("DownloadController");
    public static volatile DownloadController instance;
    public final Context context;
    /**
     * May be null; each loop over it in startDownload checks for null first.
     */
    public ArrayList<DownloadListener2> listeners;
    public final DownloadManager downloadManager;
    /**
     * Downloads waiting out the removal delay; applyPendingRemoves empties it.
     */
    public final HashSet<FileEntry> pendingRemoveIds;
    public final Handler handler;
    public final UiActionRunnable removeRunnable;
    public final Lock readLock;
    public final Lock writeLock;

    public DownloadController(Context context) {
        handler = new Handler(Looper.getMainLooper());
        removeRunnable = new UiActionRunnable(this, 3);
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService("download");
        pendingRemoveIds = new HashSet<>();

        ReadWriteLock rwLock = new ReentrantReadWriteLock();
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        // Registered on the application context, so the receiver is not tied to any activity.
        this.context.registerReceiver(new DownloadCompleteReceiver(), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

    }

    public final void applyPendingRemoves() {
        HashSet<FileEntry> toRemove = this.pendingRemoveIds;

        logger.debug("==> applyPendingRemoves, toRemove: " + toRemove.size());
        this.writeLock.lock();
        try {
            if (toRemove.isEmpty()) {
                return;
            }

            // All pending ids go into one array, so a single DownloadManager.remove call cancels
            // them all and deletes their files.
            long[] downloadIds = new long[toRemove.size()];
            int i = 0;

            for (FileEntry fileEntry : toRemove) {
                downloadIds[i++] = fileEntry.id;
            }

            downloadManager.remove(downloadIds);
            toRemove.clear();
        } finally {
            this.writeLock.unlock();
        }
    }

    public final void removeDownload(FileEntry fileEntry, boolean delayExecution) {
        Handler handler = this.handler;
        UiActionRunnable removeRunnable = this.removeRunnable;
        // Cancelling the queued post and flushing first means an earlier deferred removal
        // completes right away, before this entry is handled.
        handler.removeCallbacks(removeRunnable);
        this.applyPendingRemoves();
        if (delayExecution) {
            this.writeLock.lock();
            try {
                this.pendingRemoveIds.add(fileEntry);
            } finally {
                this.writeLock.unlock();
            }

            this.handler.postDelayed(removeRunnable, 4000L);
        } else {
            downloadManager.remove(fileEntry.id);
        }

    }

    /**
     * Sorts the caller's list in place with the newest id first, then walks it once and starts a
     * new TabList whenever an entry's local start of day differs from the current group's
     * parentId. Grouping goes by adjacency: ids 9 and 8 on one day and id 7 on the day before give
     * two groups, [9, 8] and [7].
     */
    public static ArrayList groupByDay(ArrayList fileEntries) {
        fileEntries.sort(new DownloadIdComparator());
        ArrayList groupedDat = new ArrayList<>();

        TabList currentDat = null;
        Calendar calendar = Calendar.getInstance();

        for (FileEntry fileEntry : (ArrayList<FileEntry>) fileEntries) {
            // size holds the entry's last-modified time (see the downloads query).
            calendar.setTimeInMillis(fileEntry.size);
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing
            // them moves the time to midnight in the default time zone.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long startOfDay = calendar.getTimeInMillis();
            if (currentDat == null || currentDat.parentId != startOfDay) {
                currentDat = new TabList(startOfDay);
                groupedDat.add(currentDat);
            }
            currentDat.entries.add(fileEntry);
        }

        return groupedDat;
    }

    public final void startDownload(String url, String mimetype, String filename, String referUrl) {
        String dataMimeType;
        String fileExtension;
        String targetFileName;
        int start;
        if (WebBrowserUtils.isDataUrl(url)) {
            int dataSeparatorIndex;
            String dataContent;
            try {
                // Example: data:image/png;base64,AAAA gives the mime type image/png, the extension
                // png and the content AAAA, and the text between ';' and ',' is dropped. A data
                // URL with no ';' makes substring throw and ends in onFailed.
                start = url.indexOf(":");
                dataSeparatorIndex = url.indexOf(";");
                dataMimeType = url.substring(start + 1, dataSeparatorIndex);
                start = dataMimeType.indexOf("/");
                fileExtension = dataMimeType.substring(start + 1);
                String baseFileName = baseName(filename);
                if (TextUtils.isEmpty(baseFileName)) {
                    // With no usable name, a random UUID plus the extension taken from the mime
                    // type is used, for example <uuid>.png.
                    targetFileName = UUID.randomUUID().toString() + '.' + fileExtension;
                } else {
                    targetFileName = baseFileName;
                }

                dataSeparatorIndex = url.indexOf(",");
                dataContent = url.substring(dataSeparatorIndex + 1);
            } catch (Exception e) {
                logger.error(null, e);
                if (listeners != null) {
                    for (DownloadListener2 errorListener : listeners) {
                        errorListener.onFailed();
                    }
                }
                return;
            }

            if (listeners != null) {
                for (DownloadListener2 startListener : listeners) {
                    startListener.onStarted(targetFileName);
                }
            }

            AsyncExecutors.executor.execute(new DataUrlSaveRunnable(this, targetFileName, dataContent, dataMimeType, 1));
        } else {
            // Only the last path segment is kept; if that is empty, a name is derived from the URL
            // and mime type and trimmed the same way.
            filename = baseName(filename);
            if (TextUtils.isEmpty(filename)) {
                filename = baseName(WebBrowserUtils.getFileName(url, mimetype));
            }
            // Network flags 3 allow both mobile and Wi-Fi, and notification visibility 1 keeps the
            // notification shown after completion.
            DownloadManager.Request request = (new DownloadManager.Request(Uri.parse(url))).setAllowedNetworkTypes(3).setTitle(filename).setDescription(url).setMimeType(mimetype).setVisibleInDownloadsUi(true).setNotificationVisibility(1);
            String cookie = CookieManager.getInstance().getCookie(url);
            // The page's cookies are forwarded so the download request carries the same session as
            // the page.
            request.addRequestHeader("Cookie", cookie);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WebBrowser" + File.separator + filename);
            if (!TextUtils.isEmpty(referUrl)) {
                request.addRequestHeader("Referrer", referUrl).addRequestHeader("Referer", referUrl);
            }

            request.allowScanningByMediaScanner();
            long downloadId = downloadManager.enqueue(request);
            TagLogger downloadStartedLogger = logger;
            String downloadStartedLogMessage = "Download started, downloadId: " + downloadId;
            downloadStartedLogger.debug(downloadStartedLogMessage);
            handler.post(new NotifyRunnable(10, this, filename));
        }

    }

    /**
     * Strips directories with File.getName, so ../x/a.pdf becomes a.pdf. A result of . or ..
     * becomes an empty string so callers fall back to a generated name, and null stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    public final class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // -1 is the default when the intent carries no download id.
            long downloadId = intent.getLongExtra("extra_download_id", -1L);
            logger.debug("==> onDownloadCompleteReceive, downloadId: " + downloadId);
            if (downloadId == -1L) {
                String logMessage = "Fail to get download id";
                logger.error(logMessage, null);
            } else {
                // The DownloadManager query runs in DownloadCompleteTask on the executor, not
                // inside onReceive.
                Runnable runnable = new DownloadCompleteTask(this, downloadId);
                AsyncExecutors.executor.execute(runnable);
            }
        }

        /**
         * Lets DownloadCompleteTask reach the outer controller's DownloadManager and handler.
         */
        public DownloadController getController() {
            return DownloadController.this;
        }
    }

    /**
     * startDownload passes the target file name to onStarted and calls onFailed when a data URL
     * cannot be split.
     */
    public interface DownloadListener2 {
        void onCompleted(File file);

        void onStarted(String fileName);

        void onFailed();
    }
}
