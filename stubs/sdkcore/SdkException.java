// Stand-in for Facebook SDK: its runtime exception.
package sdkcore;

public class SdkException extends RuntimeException {
    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
