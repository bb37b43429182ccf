package app.configupdate;

/** A failure of the remote-config client, such as a failed real-time update connection. */
public class ConfigClientException extends Exception {
    public ConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
