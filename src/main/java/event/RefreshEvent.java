package event;

/** EventBus event: Tells subscribers that a result's favourite state changed and lists should refresh. */
public final class RefreshEvent {
}
