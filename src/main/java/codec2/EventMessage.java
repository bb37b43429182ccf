package codec2;

/** The property type under which an encoded field's FieldTag is kept. */
public final class EventMessage {
    private EventMessage() {
    }
}
