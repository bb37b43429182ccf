// Stand-in for datatransport internal: the uploader as the merged critical sections name it; store is its event store.
package s8;

public class InterstitialLoader extends EventUploader {
    public final EventStore store = eventStore;
}
