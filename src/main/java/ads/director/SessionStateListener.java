/*
 * Watches app foreground and background transitions to decide when a new ad session starts,
 * storing its timestamps in InterstitialFrequencyLimiter's static fields. Both callbacks do
 * nothing unless the per-session interstitial cap is positive. On a new session the show count
 * returns to zero and ad unit ids are refreshed through AdDirector.
 */
package ads.director;

import app.log.TagLogger;
import app.remoteconfig.RemoteConfigManager2;
import com.velvotra.core.AdsAppStateController;

public final class SessionStateListener implements AdsAppStateController.AppStateListener {
    public SessionStateListener() {
    }

    @Override
    public final void onForeground() {
        if ((int) RemoteConfigManager2.getInstance().getLong(0L, "ads", "MaxInterstitialShowCountPerSession") <= 0) {
            return;
        }

        TagLogger logger = InterstitialFrequencyLimiter.logger;
        boolean isNewSession;
        if (InterstitialFrequencyLimiter.lastGoForegroundTime == 0) {
            logger.debug("sLastGoForegroundTime = 0, is new session");
            isNewSession = true;
        } else {
            long intervalSinceLastGoBackground = System.currentTimeMillis() - InterstitialFrequencyLimiter.lastGoBackgroundTime;
            long intervalSinceLastGoForeground = System.currentTimeMillis() - InterstitialFrequencyLimiter.lastGoForegroundTime;
            // A new session starts if either time difference is negative, or if the last
            // foreground was over 60 minutes ago and the last background over 10 minutes ago; e.g.
            // foreground 70 minutes ago and background 5 minutes ago stays the same session.
            if (intervalSinceLastGoForeground < 0 || intervalSinceLastGoBackground < 0 || (intervalSinceLastGoForeground > 3600000 && intervalSinceLastGoBackground > 600000)) {
                logger.debug("intervalSinceLastGoForeground > 60m and intervalSinceLastGoBackground > 10m, is new session");
                isNewSession = true;
            } else {
                logger.debug("isNewSession: false");
                isNewSession = false;
            }
        }

        if (isNewSession) {
            logger.debug("Is new session, set sInterstitialShowCount as 0");
            InterstitialFrequencyLimiter.interstitialShowCount = 0;

            // The cast requires sessionListener to have been set to an ApplicationHolder before
            // the first new session is detected.
            ApplicationHolder listener = (ApplicationHolder) InterstitialFrequencyLimiter.sessionListener;
            logger.debug("onUseDefaultInterstitialUnitId");
            AdDirector.refreshAdConfig(AdDirector.getAdUnitIds(listener.application));
        }

        // Set after the check so the next foreground event measures from this one.
        InterstitialFrequencyLimiter.lastGoForegroundTime = System.currentTimeMillis();
    }

    @Override
    public final void onBackground() {
        if ((int) RemoteConfigManager2.getInstance().getLong(0L, "ads", "MaxInterstitialShowCountPerSession") <= 0) {
            return;
        }

        InterstitialFrequencyLimiter.lastGoBackgroundTime = System.currentTimeMillis();
    }
}
