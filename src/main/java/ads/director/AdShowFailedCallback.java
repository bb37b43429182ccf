/*
 * Usable as a show-failure or banner listener; its only reaction is logging onFailedToShow as an
 * error.
 */
package ads.director;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;

public final class AdShowFailedCallback implements AdsManager.AdShowFailureListener, AdsManager.BannerAdListener {
    @Override
    public final void onFailedToShow() {
        AdsDebugActivity.LOG.error("onAdFailedToShow", null);
    }
}
