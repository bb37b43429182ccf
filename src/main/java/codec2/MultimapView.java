/*
 * Interface offering a map view, a key set and a check for whether a key holds a given Long value.
 */
package codec2;

import java.util.Map;
import java.util.Set;

public interface MultimapView {
    Map asMap();
    Set keySet();
    boolean hasEntry(Object key, Long value);
}
