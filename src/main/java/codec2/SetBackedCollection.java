/*
 * A Collection that can also return its elements as a Set through elementSet.
 */
package codec2;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
  Set elementSet();
}
