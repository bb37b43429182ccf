package codec2;

import java.util.Map;

/** The base of a multimap kept in a map from each key to its values. */
public class EventLogger implements Multimap {
    public final Map backingMap;

    public EventLogger(BackingArray map) {
        this.backingMap = map;
    }

    @Override
    public Map asMap() {
        return this.backingMap;
    }
}
