// Stand-in for Facebook SDK internal (obfuscated l6.p0, UserSettingsManager): whether app events are logged automatically.
package l6;

import sdkcore.UserSettings;

public final class p0_2 {
    public static final p0_2 a = new p0_2();
    public static final Setting h = new Setting();

    private p0_2() {
    }

    /** Reads the settings once; they come from the manifest, so there is nothing to load. */
    public void d() {
    }

    public static boolean b() {
        return UserSettings.isAutoLogEnabled();
    }

    /** One user setting; a() tells whether it is on. */
    public static final class Setting {
        public boolean a() {
            return UserSettings.isAutoLogEnabled();
        }
    }
}
