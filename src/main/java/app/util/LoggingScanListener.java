/*
 * Logs each completed media scan, with its path and URI, through MediaScanner.log, then forwards
 * the event to the wrapped listener.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class LoggingScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MediaScannerConnection.OnScanCompletedListener delegate;

    public LoggingScanListener(LatchScanListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        final String event = "onScanCompleted: { " +
                "path : " + path + ", " +
                "uri : " + uri +
                " }";

        MediaScanner.log.debug(event);

        // The delegate is optional; with null, this listener only logs.
        if (delegate != null) {
            delegate.onScanCompleted(path, uri);
        }
    }
}
