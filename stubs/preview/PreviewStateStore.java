// Stand-in for CameraX internal (the camera's state holder): registry() is the observable of its state observers.
package preview;

public class PreviewStateStore {
    private final PreviewStateRegistry registry = new PreviewStateRegistry();

    public PreviewStateRegistry registry() {
        return registry;
    }
}
