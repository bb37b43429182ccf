package app.notify;

/** How the app-update check is set up: the app's version, its colours and where it reads its data. */
public final class NotifyConfig {
    /** The remote-config key of the latest-version data. */
    public String key = "com_AppUpdate";
    /** The installed version code; 0 until it is read. */
    public int versionCode;
    public int primaryColor;
    public int accentColor;
    /** The notification channel of update notices. */
    public String channelName;
}
