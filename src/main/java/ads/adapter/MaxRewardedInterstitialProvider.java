/*
 * Loads a rewarded interstitial ad in the background and keeps at most one loaded ad for the ads
 * manager to show. loadAd and resumeLoadAd lead into doLoadAd, which checks the configuration,
 * ready state, in-flight state, foreground state and the platform's load check before starting.
 * The configured ad unit setting is parsed as a JSON array of ids, and a LineItemLoader tries them
 * in order. On success the loaded ad and its load time are kept; on failure the retry helper
 * schedules doLoadAd again. lastLoadTime is non-zero only while a load is in flight.
 */
package ads.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.log.TagLogger;
import app.adtype.AdType;
import ads.director.AdLoadChecker;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Provider for rewarded interstitial ads.
 */

public final class MaxRewardedInterstitialProvider implements AdsManager.RewardedAdApi {
    public static final TagLogger logger = new TagLogger("MaxRewardedInterstitialAdProvider");

    public final Context context;
    public final AdsManager adsManager;
    public final AdRetryHelper retryCounter;

    /**
     * The loaded ad counts as ready only while isAdReady accepts loadedTime, even if this
     * reference is still set.
     */
    public RewardedInterstitialAd rewardedAd;
    /**
     * Elapsed-realtime stamp of the current load start, or 0 when no load is in flight; both load
     * callbacks reset it.
     */
    public long lastLoadTime;
    public long loadedTime = 0;

    public MaxRewardedInterstitialProvider(Context context) {
        this.context = context.getApplicationContext();
        this.adsManager = AdsManager.getInstance();
        this.retryCounter = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        return rewardedAd != null && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");
        retryCounter.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");

        if (isAdReady()) {
            logger.debug("Is ready or loading, no need to load ad");
            return;
        }

        // A load started under 60 seconds ago is treated as still running. Past that it is treated
        // as stale, so a lost callback cannot block loading for good.
        if (lastLoadTime > 0) {
            long elapsedTime = SystemClock.elapsedRealtime() - lastLoadTime;
            if (elapsedTime < 60 * 1000L) {
                logger.debug("Is ready or loading, no need to load ad");
                return;
            }
        }

        loadAd();
    }

    public void doLoadAd() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryCounter.retryCount);
        AdsConfig config = adsManager.adsConfig;
        if (config == null) {
            return;
        }

        String rewardedInterstitialAdUnitId = config.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(rewardedInterstitialAdUnitId)) {
            logger.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        // isReady
        if (isAdReady()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        // isLoading
        if (lastLoadTime > 0) {
            long elapsedTime = SystemClock.elapsedRealtime() - lastLoadTime;
            if (elapsedTime < 60 * 1000L) {
                logger.debug("Skip loading, already loading");
                return;
            }
        }

        // isForeground
        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        // This cast only works when the manager's platform factory also implements AdLoadChecker.
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canLoadAd(AdType.RewardedInterstitial)) {
            logger.debug("Skip loading, should not load");
            return;
        }

        // The ad unit id setting holds a JSON array of line items
        String[] adUnitIds;
        // For example, a setting of ["a","b"] gives two ids tried in that order. Text that is not
        // a JSON array throws and ends up in the format check below.
        try {
            JSONArray jsonArray = new JSONArray(rewardedInterstitialAdUnitId);
            int jsonLength = jsonArray.length();
            adUnitIds = new String[jsonLength];
            for (int i = 0; i < jsonLength; i++) {
                String adUnitId = jsonArray.getString(i);
                adUnitIds[i] = adUnitId;
            }
        } catch (JSONException e) {
            adUnitIds = null;
            logger.error(null, e);
        }
        // An empty array also stops here, which keeps LineItemLoader from indexing an empty array.
        if (adUnitIds == null || adUnitIds.length == 0) {
            logger.debug("Unexpected RewardedInterstitialAd format, do not load" +
                    ", rewardedInterstitialAdUnitId: " + rewardedInterstitialAdUnitId);
            return;
        }

        // Stamped before the request is sent, so any doLoadAd call within the next 60 seconds is
        // skipped as already loading.
        lastLoadTime = SystemClock.elapsedRealtime();

        LineItemLoader loader = new LineItemLoader();
        loader.context = context;
        loader.adUnitIds = adUnitIds;
        loader.request = (new AdRequest.Builder()).build();
        loader.callback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                logger.debug("==> onAdLoaded");

                rewardedAd = ad;
                // A success clears the retry count, so the next failure starts its backoff from
                // the beginning.
                retryCounter.reset();

                lastLoadTime = 0L;
                loadedTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                logger.error("==> onAdLoadFailed, errCode: " + loadAdError.getCode()
                        + ", msg: " + loadAdError.getMessage() + ", retried: " + retryCounter.retryCount, null);

                lastLoadTime = 0L;
                // The retry goes back into doLoadAd rather than loadAd, so the retry count keeps
                // growing across failures. The retried call passes through the same gating checks
                // again.
                retryCounter.scheduleRetry(() -> doLoadAd());
            }
        };
        loader.load();
    }

    @Override
    public void loadAd() {
        // An explicit load request starts a fresh retry sequence before loading.
        retryCounter.reset();
        doLoadAd();
    }

    /**
     * Tries the ad unit ids one after another until one loads or all have failed.
     */
    public static final class LineItemLoader {
        /**
         * The loader assumes a non-empty adUnitIds, a context, a request and a callback are all
         * set before load is called.
         */
        public Context context;
        public String[] adUnitIds;
        public AdRequest request;
        public RewardedInterstitialAdLoadCallback callback;
        /**
         * Position of the id being tried. It persists across the asynchronous callbacks of one
         * load sequence.
         */
        public int index = 0;

        public void load() {
            RewardedInterstitialAd.load(context, adUnitIds[index], request, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    logger.debug("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdLoaded");
                    // Reset on success so a later load call on the same loader starts again from
                    // the first id.
                    index = 0;
                    callback.onAdLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    logger.error("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdFailedToLoad, errCode: "
                            + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

                    // With three ids, failures at 0 and 1 move on to the next id. After the
                    // failure at 2, index becomes 3, so only the last id's error reaches the outer
                    // callback, and index goes back to 0.
                    if (++index < adUnitIds.length) {
                        logger.debug("Load next line item, index: " + index);
                        load();
                    } else {
                        logger.info("All line items tried and failed");
                        index = 0;
                        callback.onAdFailedToLoad(loadAdError);
                    }
                }
            });
        }
    }
}
