package app.scanner;

/**
 * Scans one picture, given as a string (its path or URI). DispatchRunnable kind 10 runs a scan
 * on the thread it is posted to.
 */
public interface PicScanner {
    void scan(String input);
}
