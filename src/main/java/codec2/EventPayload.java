package codec2;

/** An event ready to be sent by an EventTransport. */
public interface EventPayload {
}
