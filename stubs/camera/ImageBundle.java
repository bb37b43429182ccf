// Stand-in for CameraX internal SettableImageProxyBundle: the images captured for a set of capture ids.
package camera;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ImageProxy;

public final class ImageBundle {
    public final String tagKey;
    public final List<Integer> captureIds;
    public final List<ImageProxy> images = new ArrayList<>();

    public ImageBundle(String tagKey, List<Integer> captureIds) {
        this.tagKey = tagKey;
        this.captureIds = captureIds;
    }

    public synchronized void addImage(ImageProxy image) {
        images.add(image);
    }
}
