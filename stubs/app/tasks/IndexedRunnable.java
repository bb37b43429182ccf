// Stand-in for datatransport internal: the scheduler's step that stores a decorated event for its context.
package app.tasks;

import app.transport.DecoratedEvent;
import app.transport.EventPayloadList;
import app.transport.scheduling.EventScheduler;

public class IndexedRunnable implements Runnable {
    public final EventScheduler scheduler;
    public final EventPayloadList context;
    public final DecoratedEvent event;
    public final int kind;

    public IndexedRunnable(EventScheduler scheduler, EventPayloadList context, DecoratedEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.stored.add(new Object[]{context, event});
    }
}
