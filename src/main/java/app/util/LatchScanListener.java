/*
 * Counts the latch down once per completed scan, so a thread waiting on it wakes after as many
 * scans as the latch was created with.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

public final class LatchScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final CountDownLatch latch;

    public LatchScanListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        latch.countDown();
    }
}
