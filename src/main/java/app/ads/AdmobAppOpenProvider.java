/*
 * Keeps one Admob app open ad ready and shows it on request. A load goes through doLoadAd, which
 * runs a chain of guards (config, unit id, already ready, load in flight, foreground rule,
 * platform checker). It then records loadStartTime and the screen orientation before handing the
 * first ad unit id to b9.a_2.c with an anonymous callback. That callback stores the ad and its
 * load time on success, or schedules another doLoadAd through the retry helper on failure. showAd
 * gives a ready ad an AppOpenFullScreenCallback and an AppOpenAdLoader that share a fresh request
 * id.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import ads.director.AdLoadChecker;
import ads.director.AppOpenAdCallback;
import ads.director.BaseAppOpenLandingActivity;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.adtype.AdType;
import app.log.TagLogger;

/**
 * Manages loading and presentation of Admob App Open Ads.
 */
public final class AdmobAppOpenProvider implements AdsManager.AdsEventListener {
    public static final TagLogger LOG = new TagLogger("AdmobAppOpenAdProvider");

    public final Context context;
    /**
     * Holds the listeners that are notified of loads here and, through AppOpenFullScreenCallback,
     * of clicks and closes.
     */
    public final AdsPendingCallbacks listenerHolder;
    public final AdsManager adsManager;

    /**
     * The loaded ad, or null when none is held. Only the load callback sets it. It is cleared here
     * on an orientation change, and by AppOpenFullScreenCallback when the ad is shown, dismissed
     * or fails to show.
     */
    public b9.a_2 appOpenAd;
    public final AdRetryHelper retryScheduler;
    /**
     * elapsedRealtime of the last successful load, which isAdReady checks through
     * AdsUtils.isWithinFourHours.
     */
    public long loadedTime = 0;
    /**
     * elapsedRealtime when the current load began, or 0 when no load is in flight. Success and
     * failure both reset it to 0, so a load that never calls back blocks new loads for only 60
     * seconds.
     */
    public long loadStartTime;
    /**
     * Orientation captured at the start of the last load; an ad counts as ready only while the
     * device still reports this value.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    public AdmobAppOpenProvider(Application application, AdsPendingCallbacks listenerHolder) {
        // Keeps the application context rather than an activity; the current orientation is read
        // from it.
        this.context = application.getApplicationContext();
        this.listenerHolder = listenerHolder;
        this.adsManager = AdsManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry helper is reset; a held ad and the in-flight marker are left as they are.
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        // A load started less than a minute ago counts as still loading
        boolean isReadyOrLoading = isAdReady()
                || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000);
        // E.g. with loadStartTime 100000 and now 130000 the gap is 30000 < 60000, so no new load
        // starts; at 170000 the gap is 70000 and loadAd runs.
        if (isReadyOrLoading) {
            LOG.debug("Is ready or loading, no need to load ad");
        } else {
            // loadAd resets the retry helper first, so resuming starts a fresh retry sequence.
            loadAd();
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready means an ad is held, loadedTime passes the isWithinFourHours check, and the
        // orientation captured at load still matches the current one. Rotating the device
        // therefore makes a held ad not ready.
        if (appOpenAd == null || !AdsUtils.isWithinFourHours(loadedTime)) {
            return false;
        }
        if (orientation != context.getResources().getConfiguration().orientation) {
            return false;
        }
        return true;
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig adsInitConfig = adsManager.adsConfig;
        // With no config yet, the method returns without scheduling a retry.
        if (adsInitConfig == null) {
            return;
        }

        String appOpenAdUnitId = adsInitConfig.appOpenAdUnitId;
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        // Unless the config allows background loading, loads start only while the app is in the
        // foreground.
        if (!adsInitConfig.backgroundLoading
                && !com.velvotra.core.AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canLoadAd(AdType.AppOpen)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        String[] adUnitIds = null;
        // The unit id is either a plain id or a JSON array string. E.g. ["A","B"] parses to two
        // ids, of which only the first is requested below. "[]" gives an empty array and a
        // malformed string gives null; both are rejected next.
        if (!appOpenAdUnitId.contains("[")) {
            adUnitIds = new String[]{appOpenAdUnitId};
        } else {
            try {
                JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                adUnitIds = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    adUnitIds[i] = jsonArray.getString(i);
                }
            } catch (JSONException jsonException) {
                LOG.error(null, jsonException);
                adUnitIds = null;
            }
        }

        if (adUnitIds == null || adUnitIds.length == 0) {
            LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
            return;
        }

        // The load is marked as started only after every guard passes, so a skipped call doesn't
        // block the next one for 60 seconds.
        loadStartTime = SystemClock.elapsedRealtime();

        Context appContext = context;
        int newOrientation = appContext.getResources().getConfiguration().orientation;
        // An ad loaded for another orientation is dropped here rather than kept until it is
        // replaced.
        if (newOrientation != orientation) {
            appOpenAd = null;
        }
        orientation = newOrientation;
        // Ad orientation: 1 for portrait, 2 for landscape
        int adOrientation;
        // ORIENTATION_UNDEFINED and any other non-portrait value also map to 2.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            adOrientation = 1;
        } else {
            adOrientation = 2;
        }

        b9.a_2.c(
                appContext,
                adUnitIds[0],
                new AdRequest.Builder().build(),
                adOrientation,
                new b9.a_2.a_3() {
                    @Override
                    public void onAdLoaded(Object result) {
                        // The ad, the retry helper and loadStartTime are all updated before
                        // listeners are told, so a listener sees the new ad and no load in flight.
                        b9.a_2 ad = (b9.a_2) result;
                        LOG.debug("==> onAdLoaded");
                        appOpenAd = ad;
                        retryScheduler.reset();
                        loadStartTime = 0;
                        loadedTime = SystemClock.elapsedRealtime();

                        ArrayList<AdsManager.AdsDefaultListener> callbacks = listenerHolder.callbacks;
                        if (!callbacks.isEmpty()) {
                            for (AdsManager.AdsDefaultListener listener : callbacks) {
                                listener.onAdLoaded(AdType.AppOpen);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(z8.l_2 error) {
                        LOG.error("==> onAdLoadFailed, errCode: " + error.a +
                                ", msg: " + error.b + ", retried: " + retryScheduler.retryCount, null);
                        loadStartTime = 0;
                        // Retries call doLoadAd directly, not loadAd, so the retry helper isn't
                        // reset between attempts; each retry runs all the guards again.
                        retryScheduler.scheduleRetry(AdmobAppOpenProvider.this::doLoadAd);
                    }
                });
    }

    @Override
    public void showAd(BaseAppOpenLandingActivity activity, String scene, AppOpenAdCallback callback) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // Each early return calls onAdFailedToShow, so the caller hears back whenever the ad isn't
        // handed over.
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canShowAd(AdType.AppOpen, scene)) {
            LOG.debug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }
        if (!this.isAdReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }

        b9.a_2 ad = appOpenAd;
        if (ad == null) {
            LOG.error("mAppOpenAd is null, should not be here", null);
            callback.onAdFailedToShow();
            return;
        }

        // A new id for each show. The full-screen callback and the AppOpenAdLoader get the same
        // id, so listeners can match the events of one presentation.
        String requestId = UUID.randomUUID().toString();

        AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this, callback, scene, requestId, ad);
        ad.d(fullScreenCallback);
        ad.e(new AppOpenAdLoader(this, ad, scene, requestId));
        ad.f(activity);
    }

    @Override
    public void loadAd() {
        // Resetting first makes an explicit load start a new retry sequence; calling doLoadAd
        // alone keeps the helper's state.
        retryScheduler.reset();
        doLoadAd();
    }
}
