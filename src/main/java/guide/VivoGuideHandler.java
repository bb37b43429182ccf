package guide;

import app.log.TagLogger;

/** The vivo (iQOO) background-running guide; its steps run in the merged ActionRunnable tasks. */
public final class VivoGuideHandler {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

    private VivoGuideHandler() {}
}
