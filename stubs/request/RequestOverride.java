// Stand-in for CameraX internal CameraEventCallback: told of session events; no events are used here.
package request;

public abstract class RequestOverride {
}
