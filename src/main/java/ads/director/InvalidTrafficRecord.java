package ads.director;

import app.log.TagLogger;

/**
 * Plain holder pairing a key with its count; it has no logic.
 */
public final class InvalidTrafficRecord {
    public static final TagLogger logger = new TagLogger("InvalidTrafficPrevention");

    /** The impression clicks are being counted for, and how many so far. */
    public String impressionId;
    public int clickCount;
}
