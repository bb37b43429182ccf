package events;

/** EventBus event: Tells subscribers that stored scan data may have changed. */
public final class DataChangedEvent {
}
