// Stand-in for firebase-encoders internal EncodingException: a value could not be encoded.
package encoding;

public class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
