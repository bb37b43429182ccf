// Stand-in for a Firebase internal (obfuscated de; RequestDeduplicator): the requests in flight by key, so one key runs one request at a time.
package de;

import java.util.HashMap;
import java.util.Map;

public class PendingSurfaces {
    public final Map<String, Object> pending = new HashMap<>();
}
