// Stand-in for camera-view internal (PreviewView's surface provider, obfuscated PreviewView.a): this$0 is its view, whose g holds the active stream-state observer.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

public class PreviewSurfaceProvider {
    public final Owner this$0 = new Owner();

    public static class Owner {
        public final AtomicReference<a_2> g = new AtomicReference<>();
    }
}
