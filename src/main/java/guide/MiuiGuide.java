package guide;

import app.log.TagLogger;

/** The MIUI background-running guide: opens the guide dialog that fits the system version. */
public final class MiuiGuide {
    public static final TagLogger LOG = new TagLogger("MiuiGuide");
}
