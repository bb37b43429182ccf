/*
 * Loads and shows an AppLovin MAX rewarded ad through DebugAdApi, which is shown from
 * AdsDebugActivity under the fixed scene "R_Test". The load flow matches the other providers: a
 * guard chain, a new ad bound to the foreground activity, and a load listener. That listener
 * stamps loadedTime and notifies adsHost on success, and schedules a retry on failure. showAd
 * swaps in a MaxRewardedListener that carries the caller's listener, a fresh impression id and a
 * shared reward flag, and adds a revenue listener using the same id. loadAdInternal takes a force
 * flag that skips only the already-loaded guard.
 */
package ads.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.adtype.AdType;
import ads.director.AdLoadChecker;
import app.log.TagLogger;

/**
 * Show events after showAd are handled by MaxRewardedListener, which receives this provider.
 */
public final class MaxRewardedAdProvider implements AdsManager.DebugAdApi {
    public static final TagLogger LOG = new TagLogger("MaxRewardedAdProvider");
    public final AdsPendingCallbacks adsHost;
    public final AdsManager adManager;
    public final AdRetryHelper retryPolicy;
    /**
     * Obtained through MaxRewardedAd.getInstance on each load; a null value means no load has
     * started yet.
     */
    public MaxRewardedAd rewardedAd;
    /**
     * elapsedRealtime of the last successful load, checked for freshness by isAdReady.
     */
    public long loadedTime;
    /**
     * The load start time, or 0 when no load is in flight. The 60-second window below compares
     * against it.
     */
    public long loadStartTime;

    public MaxRewardedAdProvider(AdsPendingCallbacks adsHost) {
        this.adsHost = adsHost;
        adManager = AdsManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // The ad must exist, be ready according to the SDK, and pass AdsUtils.isWithinFourHours on
        // loadedTime.
        return rewardedAd != null && rewardedAd.isReady() && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public void showAd(final AdsDebugActivity activity, final com.velvotra.director.NoOpAdListener listener) {
        // A fixed scene, which RewardedAdRevenueListener also hardcodes, so the platform gate and
        // the revenue reports use the same value.
        String scene = "R_Test";
        // The cast requires adPlatformFactory to be an AdLoadChecker.
        if (!((AdLoadChecker) adManager.adPlatformFactory).canShowAd(AdType.Rewarded, scene)) {
            LOG.debug("Skip showAd, should not show");
            return;
        }

        if (!isAdReady()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            return;
        }

        // Starts false and is handed to MaxRewardedListener, so the reward state is tracked per
        // show.
        AtomicBoolean rewarded = new AtomicBoolean(false);

        // Used both for the display listener and for the revenue listener, so their events share
        // one id.
        String impressionId = UUID.randomUUID().toString();

        // Replaces the RewardedLoadAdapter set during loading.
        rewardedAd.setListener(new MaxRewardedListener(this, listener, impressionId, rewarded));
        rewardedAd.setLocalExtraParameter("scene", scene);
        rewardedAd.setLocalExtraParameter("impression_id", impressionId);
        rewardedAd.setRevenueListener(new RewardedAdRevenueListener(this, activity, impressionId));
        rewardedAd.showAd();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state; the held ad is kept.
        retryPolicy.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");

        // Example: a load started 20 seconds ago gives 20000 < 60000, so it returns; after 60
        // seconds loadAd runs.
        if (isAdReady() || (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    /**
     * With force true, only the already-loaded guard is bypassed. The in-flight, foreground,
     * platform and activity guards still apply.
     */
    public void loadAdInternal(boolean force) {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);

        AdsConfig adsConfig = adManager.adsConfig;
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!force && isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // A load pending for 60 seconds or more is treated as stale, and a new one starts.
        if (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // The foreground requirement applies only when backgroundLoading is off.
        if (!adsConfig.backgroundLoading) {
            if (!AdsAppStateController.isAppInForeground()) {
                LOG.debug("Skip loading, not foreground");
                return;
            }
        }

        if (!((AdLoadChecker) adManager.adPlatformFactory).canLoadAd(AdType.Rewarded)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        Activity activity = ForegroundActivityHolder.getInstance().currentActivity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the request, so concurrent calls see the load as in flight.
        loadStartTime = SystemClock.elapsedRealtime();
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // RewardedLoadAdapter supplies empty display and reward callbacks, so only the load
        // outcome is handled here.
        rewardedAd.setListener(new RewardedLoadAdapter() {

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LOG.debug("==> onAdLoadFailed, errorCode: " + error.getCode() + ", msg: " + error.getMessage());

                loadStartTime = 0;
                // Retries never force, so a retry that finds an ad already loaded stops at the
                // ready guard.
                retryPolicy.scheduleRetry(() -> loadAdInternal(false));
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                LOG.debug("==> onAdLoaded, revenue: " + ad.getRevenue());

                // A success clears the retry history and ends the in-flight window.
                retryPolicy.reset();
                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                ArrayList<AdsManager.AdEventCallback> callbacks = adsHost.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdEventCallback callback : callbacks) {
                        callback.onAdLoaded(AdType.Rewarded);
                    }
                }
            }
        });

        rewardedAd.loadAd();
    }

    @Override
    public void loadAd() {
        retryPolicy.reset();
        loadAdInternal(false);
    }

    /**
     * Gives the load callbacks empty bodies, so a subclass only implements display and reward
     * events.
     */
    public abstract static class RewardedDisplayAdapter implements MaxRewardedAdListener {

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {

        }

        @Override
        public void onAdLoaded(MaxAd ad) {
        }
    }

    /**
     * Gives the display and reward callbacks empty bodies, leaving only the load outcome to the
     * subclass.
     */
    public abstract static class RewardedLoadAdapter implements MaxRewardedAdListener {

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        }
    }
}
