package app.permission;

import app.log.TagLogger;

/** The guide that shows the user where to find and enable a permission for this app. */
public final class PermissionGuide {
    public static final TagLogger LOG = new TagLogger("PermissionGuide");

    private PermissionGuide() {
    }
}
