package codec2;

import java.util.List;

/** A multimap whose values for one key form a list. */
public interface ListMultimap {
    /** A live view of the key's values; adding to it adds to the multimap. */
    List getList(Object key);
}
