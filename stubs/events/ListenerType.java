// Stand-in for Firebase components internal (DataCollectionDefaultChange): the event type handlers are kept under.
package events;

public class ListenerType {
    public final boolean enabled;

    public ListenerType(boolean enabled) {
        this.enabled = enabled;
    }
}
