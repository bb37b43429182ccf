// Stand-in for Glide's package-private Poolable: an item an ObjectPool of kind other than 1 hands out and takes back.
package app.pool;

public interface SceneEvent {
}
