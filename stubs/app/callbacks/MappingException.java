// Stand-in for CameraX internal (CameraUnavailableException): the camera service could not be read.
package app.callbacks;

public class MappingException extends Exception {
    public MappingException(String message) {
        super(message);
    }

    public MappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
