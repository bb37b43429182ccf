// Stand-in for CameraX internal (InitializationException): a CameraX component could not be set up.
package app.callbacks;

public class SessionException extends Exception {
    public SessionException(Throwable cause) {
        super(cause);
    }
}
