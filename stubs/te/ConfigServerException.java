// Stand-in for Firebase Remote Config internal (FirebaseRemoteConfigServerException): a config server answered with an HTTP error.
package te;

public class ConfigServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    public ConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
