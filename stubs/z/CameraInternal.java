// Stand-in for CameraX internal: a camera as the use cases see it (its control and its info).
package z;

public interface CameraInternal {
    CameraControlInternal getCameraControlInternal();

    CameraInfoInternal getCameraInfo();
}
