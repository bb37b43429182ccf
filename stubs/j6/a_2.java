// Stand-in for the XLog logging library: a printer, the sink that writes one log line.
package j6;

public interface a_2 {
    /** Writes msg at Android priority level under tag. */
    void a(int level, String tag, String msg);
}
