// Stand-in for ML Kit's MlKitException: an error with ML Kit's error code.
package errors;

public class ScanException extends Exception {
    public final int code;

    public ScanException(String message, int code) {
        super(message);
        this.code = code;
    }
}
