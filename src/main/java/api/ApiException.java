package api;

/**
 * A call to the vendor's purchase API failed: no body, an error status (with the server's error
 * text), or an unreadable answer.
 */
public class ApiException extends Exception {
    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
