// Stand-in for CameraX internal: the facts about one camera that selectors filter on.
package z;

public interface CameraInfoInternal {
    Integer getLensFacing();
}
