package app.inject;

/** Unchecked exception with a message and an optional reflective cause. */
public final class ProviderException extends RuntimeException {
    /**
     * Constructs the exception.
     * 
     * @param message the message
     */
    public ProviderException(String message) {
        super(message);
    }

    /**
     * Constructs the exception.
     * 
     * @param message the message
     * @param cause the cause
     */
    public ProviderException(String message, ReflectiveOperationException cause) {
        // Keeps the reflective failure as the cause, so its stack trace prints under this message.
        super(message, cause);
    }
}
