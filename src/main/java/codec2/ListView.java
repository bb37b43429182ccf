package codec2;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

/**
 * A live view of one key's values in a list multimap. The list is put in the backing map when
 * its first value is added and removed again when it becomes empty.
 */
public class ListView extends AbstractList {
    public final Object owner;
    public final Object key;
    public final List list;
    public final Object parent;

    public ListView(Object owner, Object key, List list, Object parent) {
        this.owner = owner;
        this.key = key;
        this.list = list;
        this.parent = parent;
    }

    private Map backing() {
        return this.owner instanceof Multimap ? ((Multimap) this.owner).asMap() : null;
    }

    @Override
    public Object get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Object set(int index, Object element) {
        return this.list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        boolean wasEmpty = this.list.isEmpty();
        this.list.add(index, element);
        Map map = backing();
        if (wasEmpty && map != null) {
            map.put(this.key, this.list);
        }
    }

    @Override
    public Object remove(int index) {
        Object removed = this.list.remove(index);
        Map map = backing();
        if (this.list.isEmpty() && map != null) {
            map.remove(this.key);
        }
        return removed;
    }
}
