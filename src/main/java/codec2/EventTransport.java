package codec2;

/** Sends event payloads to the log backend. */
public interface EventTransport {
    void send(EventPayload payload);
}
