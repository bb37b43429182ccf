// Stand-in for CameraX internal: a bundle of capture stages taken for one picture.
package z;

public interface CaptureBundle {
}
