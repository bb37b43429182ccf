// Stand-in for datatransport internal: told whether an event was scheduled (null) or why not.
package app.transport.callback;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
