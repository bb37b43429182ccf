package codec2;

/** The options one logger is made for: the id of the library that logs and the event variant it sends. */
public final class Event {
    private final String contextId;
    private final int variant;

    public Event(String contextId, int variant) {
        this.contextId = contextId;
        this.variant = variant;
    }

    public String getContextId() {
        return this.contextId;
    }

    /** 0 sends through the JSON factory, any other value through the default one (see EventSender). */
    public int getVariant() {
        return this.variant;
    }
}
