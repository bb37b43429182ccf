// Stand-in for camera-view internal (obfuscated androidx.camera.view.d): a preview implementation; g is the listener waiting for its surface to be released.
package androidx.camera.view;

public class d_2 extends c_2 {
    public c_2.a_2 g;
}
