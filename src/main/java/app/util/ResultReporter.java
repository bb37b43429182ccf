package app.util;

import app.log.TagLogger;

/** Reports whether a job finished; its listener is told the outcome. */
public final class ResultReporter {
    public static final TagLogger LOG = new TagLogger("ResultReporter");

    private ResultReporter() {}

    public interface Listener {
        void onFinished(boolean done);
    }
}
