// Stand-in for CameraX internal (CameraUnavailableException as thrown while the camera's capabilities are read).
package camera;

import app.callbacks.MappingException;

public class CameraInitException extends MappingException {
    public CameraInitException(String message) {
        super(message);
    }

    public CameraInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
