// Stand-in for ML Kit's document scanner client: holds the options, counts launches and logs scanner events.
package scanner;

import android.util.Log;

import scanoptions.ScanOptions;
import writer.ScanErrorType;
import writer.ScanEventRecord;
import writer.ScanEventType;

public class DocumentScannerClient {
    private static final String TAG = "GmsDocumentScannerImpl";

    /** Set once the scanner's components are set up in this process. */
    public static boolean initialized;
    /** Gives each launch its own PendingIntent request code. */
    public static int requestCodeCounter;

    public final ScanOptions options;
    /** The options as the event log describes the scanner. */
    public final ScanOptions scannerConfig;
    /** What ScanInitializer sets up the scanner with. */
    public final ScanOptions initConfig;
    public final EventLogger eventLogger = new EventLogger();

    public DocumentScannerClient(ScanOptions options) {
        this.options = options;
        this.scannerConfig = options;
        this.initConfig = options;
    }

    /** Logs that the scanner could not open, with the time of the attempt. */
    public void logFailure(ScanErrorType error, long elapsedRealtime, long currentTimeMillis) {
        Log.w(TAG, "Scanner unavailable: " + error + " at " + currentTimeMillis + " (elapsed " + elapsedRealtime + ")");
    }

    /** Writes scanner events to the log. */
    public static class EventLogger {
        public void log(ScanEventRecord record, ScanEventType type) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Event " + type + ": " + record);
            }
        }
    }
}
