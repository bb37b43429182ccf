/*
 * Multimap base on EventLogger whose getList returns a view over a key's list, not the stored list
 * itself.
 */
package codec2;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class ListMultimapBase extends EventLogger
        implements ListMultimap {
    public ListMultimapBase(BackingArray map) {
        super(map);
    }

    @Override
    public final List getList(Object key) {
        List list = (List) this.backingMap.get(key);
        // For an absent key, a new empty list of capacity 3 is made and not stored here. Because
        // ArrayList is RandomAccess, a RandomAccessList wraps it.
        if (list == null) {
            list = new ArrayList<>(3);
        }
        return (list instanceof RandomAccess)
                ? new RandomAccessList(this, key, list, null)
                : new ListView(this, key, list, null);
    }
}
