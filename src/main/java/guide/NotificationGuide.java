package guide;

import app.log.TagLogger;

/** The notification guide: opens this app's notification settings and shows how to enable them. */
public final class NotificationGuide {
    public static final TagLogger logger = new TagLogger("NotificationGuide");
}
