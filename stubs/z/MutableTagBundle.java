// Stand-in for CameraX internal: the tags a capture request carries to its frames.
package z;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableTagBundle {
    public final Map<String, Object> mTagMap = new LinkedHashMap<>();
}
