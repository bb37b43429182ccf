/*
 * Records version and source data in the private "main" SharedPreferences file. A fresh install
 * stores the fixed code 20217 as fresh_install_version_code plus a promotion source; an upgrade
 * stores the same code as version_code and the previous code separately.
 */
package appinit;

import android.app.Application;
import android.content.SharedPreferences;

import app.util2.ChannelUtils;
import app.ui.StateUtils;

public final class VersionRecorder extends AppLifecycleAdapter {

    @Override
    public void onInstall(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("fresh_install_version_code", 20217);
            editor.apply();
        }
        // The channel id is saved first and then loaded back, and the loaded id is mapped through
        // StateUtils.getPartnerName to the promotion_source string.
        ChannelUtils.saveChannelId(application);
        int channelId = ChannelUtils.loadChannelId(application);
        SharedPreferences prefs2 = application.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor2 = prefs2 == null ? null : prefs2.edit();
        if (editor2 != null) {
            editor2.putString("promotion_source", StateUtils.getPartnerName(channelId));
            editor2.apply();
        }
    }

    /**
     * Two separate editors each apply() asynchronously; previousVersion lands in
     * last_version_code, and a null prefs object skips only its own write.
     */
    @Override
    public void onUpgrade(Application application, int previousVersion) {
        SharedPreferences prefs = application.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("version_code", 20217);
            editor.apply();
        }
        SharedPreferences prefs2 = application.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor2 = prefs2 == null ? null : prefs2.edit();
        if (editor2 != null) {
            editor2.putInt("last_version_code", previousVersion);
            editor2.apply();
        }
    }
}
