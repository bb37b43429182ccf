package codec2;

import java.util.AbstractSet;
import java.util.Iterator;

/** The entry set of a multimap's key to values map. */
public final class EntrySetView extends AbstractSet {
    public final Multimap multimap;

    public EntrySetView(Multimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        return this.multimap.asMap().entrySet().iterator();
    }

    @Override
    public int size() {
        return this.multimap.asMap().size();
    }
}
