/*
 * Loads, holds and shows one rewarded ad at a time for the debug ad API, building the request with
 * the Google Mobile Ads AdRequest. loadAd and resumeLoad both lead to performLoad, which passes a
 * chain of guards before starting a request. The load callback either stores the ad and notifies
 * the pending listeners, or clears state and hands a ReloadTask to the retry helper. loadStartTime
 * doubles as an in-flight marker: it is set when a request starts and zeroed on either outcome,
 * and a value under a minute old blocks new loads. showAd needs isReady to hold, so a load must
 * have completed first.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.ForegroundActivityHolder;
import app.log.TagLogger;
import ads.director.AdLoadChecker;
import retry.ReloadTask;
import app.adtype.AdType;

public final class AdmobRewardedProvider
        implements AdsManager.DebugAdApi {

    public static final TagLogger LOG = new TagLogger("AdmobRewardedAdProvider");
    public final Context appContext;
    public final AdsPendingCallbacks listeners;
    public final AdsManager adsManager;
    public final AdRetryHelper loadScheduler;
    /**
     * The last loaded ad, or null before any successful load or after a failed one; showAd reads
     * it but does not clear it.
     */
    public s9.c_2 rewardedAd;
    /**
     * elapsedRealtime at the start of the current request, or 0 when none is in flight; resumeLoad
     * and performLoad compare it against a 60000 ms window.
     */
    public long loadStartTime;
    /**
     * elapsedRealtime when rewardedAd was stored; isReady uses it to judge the ad's age.
     */
    public long loadedTimeMillis;

    public AdmobRewardedProvider(Application application, AdsPendingCallbacks pendingCallbacks) {
        this.appContext = application.getApplicationContext();
        this.listeners = pendingCallbacks;
        this.adsManager = AdsManager.getInstance();
        this.loadScheduler = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // Ready needs both a held ad and a load time that passes AdsUtils.isWithinFourHours, so an
        // old ad reads as not ready even though the field stays set.
        return (this.rewardedAd != null) && (AdsUtils.isWithinFourHours(this.loadedTimeMillis));
    }

    @Override
    public final void showAd(AdsDebugActivity activity, com.velvotra.director.NoOpAdListener listener) {
        // The platform checker can veto showing for the placement name R_Test, and that same name
        // is passed to the impression callback below.
        boolean shouldShow = ((AdLoadChecker) this.adsManager.adPlatformFactory).canShowAd(AdType.Rewarded, "R_Test");
        TagLogger log = LOG;

        if (!shouldShow) {
            log.debug("Skip showAd, should not show");
            return;
        }


        if (!isReady()) {
            log.error("Rewarded Ad is not ready, fail to to show", null);
            return;
        }

        s9.c_2 ad = this.rewardedAd;


        // A fresh random id ties together the callbacks registered for this single showing.
        String impressionId = UUID.randomUUID().toString();
        ad.e(new AppLovinAdCallbackWrapper(this, ad, "R_Test", impressionId));

        // One flag instance is handed to both the content callback and the reward listener, so
        // both see the same state.
        AtomicBoolean user_earned_reward = new AtomicBoolean(false);
        RewardedAdCallback contentCallback = new RewardedAdCallback(this, user_earned_reward, listener, impressionId);
        ad.d(contentCallback);

        RewardEarnedListener rewardListener = new RewardEarnedListener(user_earned_reward);
        // Both callbacks are registered on the ad before this call hands it the activity and the
        // reward listener.
        ad.f(activity, rewardListener);
    }

    @Override
    public final void pauseLoad() {
        LOG.debug("==> pauseLoadAd");

        // Pausing only resets the retry helper; a request already in flight is not cancelled, and
        // its callback still updates the fields.
        this.loadScheduler.reset();
    }

    @Override
    public final void resumeLoad() {
        LOG.debug("==> resumeLoadAd");
        // busy starts as isReady and is widened to cover a request started under 60 s ago; e.g.
        // loadStartTime 10000 and now 55000 give elapsed 45000, so no new load starts.
        boolean busy = isReady();
        if (!busy) {
            // a load started less than a minute ago is still in progress
            if (this.loadStartTime > 0L) {
                long elapsed = SystemClock.elapsedRealtime() - this.loadStartTime;
                if (elapsed < 60000L) {
                    busy = true;
                }
            }
            if (busy) {
                LOG.debug("Is ready or loading, no need to load ad");
                return;
            }

            loadAd();
            return;
        }

        LOG.debug("Is ready or loading, no need to load ad");
    }

    public final void performLoad(boolean force) {
        TagLogger log = LOG;
        log.debug("==> doLoadAd, retriedTimes: " + this.loadScheduler.retryCount);

        AdsManager manager = this.adsManager;
        AdsConfig config = manager.adsConfig;
        // Without a config there is no unit id, so the load returns without logging.
        if (config == null) {
            return;
        }

        String adsUnitId = config.rewardedAdUnitId;

        if (TextUtils.isEmpty(adsUnitId)) {
            log.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        // force skips only the readiness check; the in-flight, foreground, platform and activity
        // guards still apply.
        if ((!force) && (isReady())) {
            log.debug("Skip loading, already loaded");
            return;
        }
        // A value of 0 means no request is running; a request started over 60 s ago with no
        // callback yet no longer blocks a new one.
        boolean started = this.loadStartTime > 0L;
        boolean loading = false;
        if (started) {
            long elapsed = SystemClock.elapsedRealtime() - this.loadStartTime;
            if (elapsed < 60000L) {
                loading = true;
            }
        }

        if (loading) {
            log.debug("Skip loading, already loading");
            return;
        }

        // Loading while the app is in the background is allowed only when the config enables it.
        if ((!config.backgroundLoading) && (!AdsAppStateController.isAppInForeground())) {
            log.debug("Skip loading, not foreground");
            return;
        }


        boolean shouldLoad = ((AdLoadChecker) manager.adPlatformFactory).canLoadAd(AdType.Rewarded);

        if (!shouldLoad) {
            log.debug("Skip loading, should not load");
            return;
        }

        // The load call needs an Activity, so with no current activity the load is dropped here
        // and no retry is scheduled.
        Activity heldActivity = ForegroundActivityHolder.getInstance().currentActivity;
        if (heldActivity == null) {
            log.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the request starts, so a second call during the load hits the in-flight
        // guard.
        this.loadStartTime = SystemClock.elapsedRealtime();

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);

        s9.c_2.c(heldActivity, adsUnitId, adRequest, new s9.d_2() {
                    @Override
                    public final void onAdFailedToLoad(z8.l_2 error) {
                        TagLogger log = LOG;
                        StringBuilder message = new StringBuilder();
                        message.append("==> onAdFailedToLoad, errorCode: ");
                        message.append(error.a);
                        message.append(", msg: ");
                        message.append(error.b);
                        log.error(message.toString(), null);

                        // Clearing both fields makes isReady false and lets the scheduled retry
                        // pass the in-flight guard at once.
                        AdmobRewardedProvider.this.rewardedAd = null;
                        AdmobRewardedProvider.this.loadStartTime = 0L;

                        AdmobRewardedProvider.this.loadScheduler.scheduleRetry(new ReloadTask(AdmobRewardedProvider.this));
                    }

                    @Override
                    public final void onAdLoaded(s9.c_2 loaded) {
                        s9.c_2 ad = loaded;
                        LOG.debug("==> onAdLoaded");

                        AdmobRewardedProvider.this.rewardedAd = ad;
                        AdmobRewardedProvider.this.loadScheduler.reset();
                        AdmobRewardedProvider.this.loadedTimeMillis = SystemClock.elapsedRealtime();
                        AdmobRewardedProvider.this.loadStartTime = 0L;

                        // Each pending listener is told a rewarded ad loaded; with none
                        // registered, the callback ends after updating state.
                        ArrayList callbacks = AdmobRewardedProvider.this.listeners.callbacks;
                        if (callbacks.isEmpty()) {
                            return;
                        }

                        for (AdsManager.AdsDefaultListener listener : (ArrayList<AdsManager.AdsDefaultListener>) callbacks) {
                            listener.onAdLoaded(AdType.Rewarded);
                        }
                    }
                }
        );
    }

    @Override
    public final void loadAd() {
        // An explicit load resets the retry helper first, then loads without force, so an ad that
        // is already ready is not reloaded.
        this.loadScheduler.reset();

        performLoad(false);
    }
}
