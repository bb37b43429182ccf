package codec2;

import java.util.HashMap;

/** The key to value-list map behind a list multimap. */
public final class BackingArray extends HashMap<Object, Object> {
}
