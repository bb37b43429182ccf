// Stand-in for Google datatransport runtime internals: a stored event by id, context and event.
package t8;

public final class b_2 extends j_2 {
    private final long id;
    private final m8.j_2 context;
    private final events.EventRecord event;

    public b_2(long id, m8.j_2 context, events.EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public events.EventRecord a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public m8.j_2 c() {
        return context;
    }
}
