// Stand-in for Google datatransport runtime internals: a stored event (PersistedEvent).
package t8;

public abstract class j_2 {
    /** The event. */
    public abstract events.EventRecord a();

    /** The row id. */
    public abstract long b();

    /** The context it was stored under. */
    public abstract m8.j_2 c();
}
