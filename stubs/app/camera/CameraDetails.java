// Stand-in for CameraX internal: the camera-info half of a (camera, info) pair; no members are used.
package app.camera;

public interface CameraDetails {
}
