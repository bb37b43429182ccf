package tabs;

/**
 * A site on the browser's home page: its url, title and icon.
 */
public final class BrowserShortcut {
    public final String url;
    public final String title;
    public final int iconResId;

    public BrowserShortcut(String url, String title, int iconResId) {
        this.url = url;
        this.title = title;
        this.iconResId = iconResId;
    }
}
