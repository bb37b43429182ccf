// Stand-in for CameraX internal: an image source as the merged session callback names it; its listener is told of each configured image.
package cameraimpl;

public interface ImageProxy {
    interface OnImageAvailableListener {
        void onConfigured(ImageProxy image);
    }
}
