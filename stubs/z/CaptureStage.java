// Stand-in for CameraX internal: one stage of a capture bundle (its id and capture config).
package z;

public interface CaptureStage {
    int getId();

    CaptureConfig getCaptureConfig();
}
