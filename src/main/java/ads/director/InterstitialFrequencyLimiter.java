/*
 * Holds static session state shared with SessionStateListener, which writes the foreground and
 * background times and resets the show count, and decides whether another interstitial may show.
 */
package ads.director;

import android.text.TextUtils;

import app.log.TagLogger;
import app.remoteconfig.RemoteConfigManager2;

public final class InterstitialFrequencyLimiter {

    public static final TagLogger logger = new TagLogger("InterstitialFrequencyHelper");


    // Frequency
    public static long lastGoForegroundTime;
    public static long lastGoBackgroundTime;
    /**
     * Reset to 0 by SessionStateListener whenever a new session begins.
     */
    public static int interstitialShowCount;
    public static FrequencyListener sessionListener;

    public interface FrequencyListener {

    }


    /**
     * A cap of zero or less disables limiting. Once the count reaches the cap, showing is allowed
     * only if a replacement unit id is configured; e.g. cap 3, count 3 and an empty id returns
     * false.
     */
    public static boolean canShowInterstitial() {
        if ((int) RemoteConfigManager2.getInstance().getLong(0L, "ads", "MaxInterstitialShowCountPerSession") <= 0) {
            return true;
        }

        if ((int) RemoteConfigManager2.getInstance().getLong(0L, "ads", "MaxInterstitialShowCountPerSession") > 0 && interstitialShowCount >= (int) RemoteConfigManager2.getInstance().getLong(0L, "ads", "MaxInterstitialShowCountPerSession")) {

            app.remoteconfig.ConfigKey configKey = RemoteConfigManager2.getInstance().getConfigKey("ads", "InterstitialUnitIdAfterExceedMaxShow");
            String unitId = RemoteConfigManager2.getInstance().getString(configKey, null);

            logger.debug("Exceed the max interstitial show count, new unit id:" + unitId);

            return !TextUtils.isEmpty(unitId);
        }

        return true;
    }


}
