package ads.director;

import app.log.TagLogger;

/**
 * Plain holder pairing a key with its count; it has no logic.
 */
public final class InvalidTrafficRecord {
    public static final TagLogger logger = new TagLogger("InvalidTrafficPrevention");

    public String key;
    public int count;
}
