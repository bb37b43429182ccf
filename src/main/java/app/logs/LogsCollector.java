/*
 * Gathers diagnostic logs for a feedback report by writing device details into a hidden
 * .extra_info folder under the app's external files directory. It packs that folder and the log
 * directory named by the storage listener into a timestamped zip, and deletes those files
 * afterwards. clearExtraInfo rebuilds the folder by deleting it and running every writer from
 * getCollectors, so it runs before zipLogs when the zip should hold fresh device info. zipLogs
 * returns the zip File, or null on failure, and deleteLogFile removes both the given zip and the
 * folder. All paths come from the context held by the shared LogStorage.
 */
package app.logs;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import androidx.appcompat.widget.i_2;
import androidx.datastore.preferences.protobuf.k1_2;

import app.log.TagLogger;
import app.util.FileUtils;
import app.util.LogFiles;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogsCollector {
    public static final TagLogger logger = new TagLogger("ThLogsCollector");

    public final Context context;

    /**
     * Shared singleton from LogStorage.getInstance; its listener supplies the log directory and
     * its context the external files directory.
     */
    public final LogStorage storage;

    public LogsCollector(Context context) {
        // The application context is kept so that a storage singleton first created here also gets
        // the application context rather than an activity.
        this.context = context.getApplicationContext();
        this.storage = LogStorage.getInstance(this.context);
    }

    /**
     * Builds a new list on each call holding a single device-info writer aimed at
     * .extra_info/device_info.log under the external files directory; clearExtraInfo runs its
     * write().
     */
    public ArrayList<LogFiles.LogWriter> getCollectors() {
        ArrayList<LogFiles.LogWriter> collectors = new ArrayList<>();
        File extraInfoDir = new File(this.storage.context.getExternalFilesDir(null), ".extra_info");
        File deviceInfoFile = new File(extraInfoDir, "device_info.log");
        collectors.add(new LogFiles.DeviceInfoWriter(this.context, deviceInfoFile));
        return collectors;
    }

    public final void deleteLogFile(File logFile) {
        // The .extra_info folder is removed first and unconditionally, so it goes even when the
        // zip itself cannot be deleted; a missing zip is skipped without logging.
        FileUtils.deleteRecursively(new File(this.storage.context.getExternalFilesDir(null), ".extra_info"));
        if (logFile.exists() && !logFile.delete()) {
            logger.error("Fail to delete file, path: " + logFile.getAbsolutePath(), null);
        }
    }

    /**
     * Returns label/value pairs for the report; Language joins the default locale's language and
     * country, so en and US give en_US, and a locale with no country gives en_.
     */
    public ArrayList<Pair<String, String>> getDeviceInfo() {
        ArrayList<Pair<String, String>> info = new ArrayList<>();
        info.add(new Pair<>("Model",
                i_2.f(new StringBuilder().append(Build.VERSION.RELEASE).append("@").append(Build.MODEL).append(" ["),
                        Build.MANUFACTURER, "]")));
        info.add(new Pair<>("Language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()));
        return info;
    }

    /**
     * Zips the listener's log directory and the .extra_info folder into logs_<yyyyMMddHHmmss>.zip
     * in the external files directory, stamped in local time to the second, and returns it, or
     * null when an I/O error stops the walk.
     */
    public final File zipLogs() {
        ArrayList<File> dirs = new ArrayList<>();
        LogStorage.LogStorageListener listener = this.storage.listener;
        // A null entry stands for no listener or no log directory; the loop below skips it rather
        // than failing.
        dirs.add(listener == null || listener.getLogDir() == null
                ? null
                : new File(this.storage.listener.getLogDir()));
        Context storageContext = this.storage.context;
        dirs.add(new File(storageContext.getExternalFilesDir(null), ".extra_info"));
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File zipFile = new File(storageContext.getExternalFilesDir(null), String.format(Locale.US, "logs_%s.zip", time));

        boolean zipped = false;
        if (dirs.size() > 0) {
            ZipOutputStream zipStream = null;
            try {
                zipStream = new ZipOutputStream(new FileOutputStream(zipFile));
                // One 4096-byte buffer is reused for copying every file.
                byte[] buffer = new byte[4096];
                for (File root : dirs) {
                    if (root == null) {
                        continue;
                    }
                    // Walk each tree; entries are named relative to the root's parent
                    Stack<File> stack = new Stack<>();
                    stack.push(root);
                    File parentFile = root.getParentFile();
                    // Depth-first walk with an explicit stack: each node gets its entry before its
                    // children are pushed, and children come off the stack in reverse listing
                    // order.
                    while (!stack.empty()) {
                        File current = stack.pop();
                        // Names are relative to the root's parent, so the root's name leads each
                        // path: root /a/files/.extra_info and file
                        // /a/files/.extra_info/device_info.log give .extra_info/device_info.log;
                        // File.toURI ends existing directories with a slash, so directory entries
                        // end in / too.
                        zipStream.putNextEntry(new ZipEntry(parentFile.toURI().relativize(current.toURI()).getPath()));
                        if (current.isFile()) {
                            InputStream input = null;
                            try {
                                input = new BufferedInputStream(new FileInputStream(current));
                                int read;
                                while ((read = input.read(buffer, 0, 4096)) != -1) {
                                    zipStream.write(buffer, 0, read);
                                }
                            } finally {
                                k1_2.e(input);
                            }
                            continue;
                        }
                        // listFiles returns null for a non-directory or on an I/O error, in which
                        // case nothing is pushed.
                        File[] children = current.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                stack.push(child);
                            }
                        }
                    }
                }
                // Reached only if every root was written without an IOException.
                zipped = true;
            } catch (IOException e) {
                logger.error(null, e);
            } finally {
                k1_2.e(zipStream);
            }
        }

        if (!zipped) {
            logger.error("Fail to zip log dirs.", null);
            return null;
        }

        return zipFile;
    }

    /**
     * Deletes and then regenerates the .extra_info tree by running every collector; if the
     * deletion fails it logs the path and returns before any collector runs.
     */
    public final void clearExtraInfo() {
        File dumpsysDir = new File(this.storage.context.getExternalFilesDir(null), ".extra_info");
        if (dumpsysDir.exists() && !FileUtils.deleteRecursively(dumpsysDir)) {
            logger.error("Fail to delete dir, path: " + dumpsysDir.getAbsolutePath(), null);
            return;
        }
        List<LogFiles.LogWriter> collectors = this.getCollectors();
        if (collectors != null) {
            for (LogFiles.LogWriter collector : collectors) {
                // An IOException from one writer is logged and the remaining writers still run.
                try {
                    collector.write();
                } catch (IOException ioe) {
                    logger.error(null, ioe);
                }
            }
        }
    }
}
