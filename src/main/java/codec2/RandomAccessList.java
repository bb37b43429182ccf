package codec2;

import java.util.List;
import java.util.RandomAccess;

/** The same view of one key's values, for a list with fast random access. */
public final class RandomAccessList extends ListView implements RandomAccess {
    public RandomAccessList(Object owner, Object key, List list, Object parent) {
        super(owner, key, list, parent);
    }
}
