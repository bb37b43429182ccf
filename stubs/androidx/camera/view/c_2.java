// Stand-in for camera-view internal (obfuscated androidx.camera.view.c): the preview implementation's listener told once its surface is no longer in use.
package androidx.camera.view;

public abstract class c_2 {
    public interface a_2 {
        void b();
    }
}
