package codec2;

import java.util.Map;

/** A map from a key to several values. */
public interface Multimap {
    /** The key to values map behind this multimap. */
    Map asMap();
}
