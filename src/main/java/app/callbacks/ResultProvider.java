/*
 * Gives access to a camera controller and its camera details as two values.
 */
package app.callbacks;

public interface ResultProvider {
    app.camera.CameraController getFirst();

    app.camera.CameraDetails getSecond();
}
