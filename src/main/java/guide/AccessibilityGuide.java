package guide;

import app.log.TagLogger;

/** The accessibility-service guide: opens the installed-services settings and shows its guide there. */
public final class AccessibilityGuide {
    public static final TagLogger logger = new TagLogger("AccessibilityGuide");
}
