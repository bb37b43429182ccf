/*
 * Requests a media scan of the given paths and blocks the caller until each path has reported
 * completion. It waits on a latch that LatchScanListener counts down behind LoggingScanListener.
 * The wait is capped at 2 seconds; a timeout or an interruption is only logged.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import app.log.TagLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class MediaScanner {

    public static final TagLogger log = new TagLogger(MediaScanner.class.getSimpleName());

    public static void scanFiles(Context context, final String... files) {
        TagLogger logger = log;

        // One count per path; an empty array gives a count of 0, so await returns at once.
        CountDownLatch latch = new CountDownLatch(files.length);
        LatchScanListener delegate = new LatchScanListener(latch);

        MediaScannerConnection.scanFile(context, files, null, new LoggingScanListener(delegate));

        try {
            if (!latch.await(2, TimeUnit.SECONDS)) {
                logger.warn("Fail to scan complete within 2s", null);
            }
        } catch (InterruptedException e) {
            logger.warn(null, e);
        }
    }
}
