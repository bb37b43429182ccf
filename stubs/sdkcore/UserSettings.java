// Stand-in for Facebook SDK: the user's settings; app events are logged automatically unless the manifest turns it off.
package sdkcore;

public final class UserSettings {
    private UserSettings() {
    }

    /** The manifest meta-data "com.facebook.sdk.AutoLogAppEventsEnabled", true when absent. */
    public static boolean isAutoLogEnabled() {
        Object value = SdkSettings.metaData("com.facebook.sdk.AutoLogAppEventsEnabled");
        return !(value instanceof Boolean) || (Boolean) value;
    }
}
