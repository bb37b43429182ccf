// Stand-in for CameraX internal (obfuscated g_2): a step run later on the camera's executor.
package z;

public interface g_2 {
    void a();
}
