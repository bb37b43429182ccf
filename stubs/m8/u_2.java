// Stand-in for Google datatransport runtime internals: a transport bound to one context (TransportImpl).
package m8;

public final class u_2 {
    /** The context the transport sends under. */
    public final j_2 a;

    public u_2(j_2 context) {
        this.a = context;
    }
}
