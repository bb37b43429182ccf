// Stand-in for CameraX internal: an object made by an InstanceFactory; no members are used.
package z;

public interface ImageInstance {
}
