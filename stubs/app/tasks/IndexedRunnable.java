// Stand-in for datatransport internal: the scheduler's step that stores a decorated event for its context (no event store is kept here).
package app.tasks;

import app.transport.scheduling.EventScheduler;
import events.EventRecord;

public class IndexedRunnable implements Runnable {
    public final EventScheduler scheduler;
    public final m8.j_2 context;
    public final EventRecord event;
    public final int kind;

    public IndexedRunnable(EventScheduler scheduler, m8.j_2 context, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
