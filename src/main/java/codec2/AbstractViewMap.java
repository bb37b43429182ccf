/*
 * Base map whose entrySet and values views are built on first call and then kept in transient
 * fields, so later calls return the same view object.
 */
package codec2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractViewMap extends AbstractMap {
    public transient EntrySetView entrySetView;
    public transient ValuesView valuesView;

    @Override
    public final Set entrySet() {
        EntrySetView es = this.entrySetView;
        if (es == null) {
            // The entry set view needs a Multimap, so a subclass that is not one throws
            // ClassCastException on the first entrySet call.
            Multimap multimap = (Multimap) this;
            es = new EntrySetView(multimap);
            this.entrySetView = es;
        }
        return es;
    }

    @Override
    public final Collection values() {
        ValuesView vs = this.valuesView;
        if (vs == null) {
            vs = new ValuesView(this);
            this.valuesView = vs;
        }
        return vs;
    }
}
