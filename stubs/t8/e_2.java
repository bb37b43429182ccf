// Stand-in for Google datatransport runtime internals: the event store's limits (EventStoreConfig).
package t8;

public final class e_2 {
    private final int loadBatchSize;

    public e_2(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }

    /** How many events one load returns at most. */
    public int c() {
        return loadBatchSize;
    }
}
