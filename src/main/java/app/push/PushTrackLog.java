package app.push;

import app.log.TagLogger;

/** Logger tagged for push tracking. */
public final class PushTrackLog {
    /** Log to use. */
    public static final TagLogger LOG = new TagLogger("PushTrackHelper");
}
