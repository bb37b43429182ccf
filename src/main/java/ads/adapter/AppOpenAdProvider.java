/*
 * Loads and shows app-open ads through two back ends, AppLovin MAX and AdMob, behind one provider
 * used by the ads manager. loadAdInternal picks one loader per attempt after checking readiness, a
 * one-minute in-flight window, configuration, foreground state and a platform gate. Results come
 * back through an anonymous AppOpenLoadCallback, which resets retry state on success and schedules
 * a retry on failure. showAd prefers whichever loader holds a valid ad, AdMob first, and wraps the
 * caller's callback in an AppOpenShowListener that starts the next load after a close or a
 * failure. lastLoadTime and loadStartTime are shared across these paths.
 */
package ads.adapter;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import app.adtype.AdType;
import ads.director.AdLoadChecker;
import ads.director.AppOpenAdCallback;
import ads.director.BaseAppOpenLandingActivity;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads2.AdsUtils;
import app.ads2.CallbackAdapter;
import app.ads2.ForegroundActivityHolder;
import app.callbacks.MultiListenerAdapter;
import app.dispatch.CallbackRouter;
import app.log.TagLogger;
import tuples.ValueTriple;

public final class AppOpenAdProvider implements AdsManager.AdsEventListener {
    public static final TagLogger LOG = new TagLogger("MaxAppOpenAdProvider");

    public final Context context;
    /**
     * Holds the shared listener list and dispatchCallbacks used to fan events out; its callbacks
     * list is also read directly when a load succeeds.
     */
    public final AdsPendingCallbacks adsSettings;
    public final AdsManager adsManager;
    public final AdRetryHelper retryHelper;
    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;
    /**
     * Elapsed-realtime of the last successful load, set only in the load-success callback and fed
     * to the four-hour check in isAdReady.
     */
    public long lastLoadTime;
    /**
     * Elapsed-realtime at which the current load began, or 0 when none is in flight; both load
     * outcomes reset it to 0.
     */
    public long loadStartTime;

    /**
     * Both loaders are built eagerly: the MAX loader keeps the Application itself, and the AdMob
     * loader keeps its application context.
     */
    public AppOpenAdProvider(Application application, AdsPendingCallbacks adsSettings) {
        this.context = application.getApplicationContext();
        this.adsSettings = adsSettings;
        this.adsManager = AdsManager.getInstance();
        this.retryHelper = new AdRetryHelper();
        this.maxLoader = new MaxAppOpenAdLoader(application);
        this.admobLoader = new AdmobAppOpenAdLoader(application);
    }

    @Override
    public boolean isAdReady() {
        AppOpenAdLoader loader = null;
        // This amounts to either loader holding a valid ad, with AdMob checked first, combined
        // with the AdsUtils four-hour check on the provider's own lastLoadTime.
        if (admobLoader.isAdValid()) {
            loader = admobLoader;
        } else if (maxLoader.isAdValid()) {
            loader = maxLoader;
        }
        return loader != null && AdsUtils.isWithinFourHours(lastLoadTime);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Pausing only resets the retry helper; a load already in flight is left to finish.
        retryHelper.reset();
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd");
        // A load started less than a minute ago is treated as still in progress
        if (isAdReady() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }
        loadAd();
    }

    @Override
    public void loadAd() {
        // An explicit load resets retry state first, so the retriedTimes value logged in
        // loadAdInternal starts again from the helper's reset value.
        retryHelper.reset();
        loadAdInternal();
    }

    @Override
    public void showAd(BaseAppOpenLandingActivity activity, String scene, AppOpenAdCallback callback) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // The platform gate is checked before any loader, so a refused scene fails fast without
        // touching cached ads.
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canShowAd(AdType.AppOpen, scene)) {
            LOG.debug("Skip showAd, should not show");
            callback.onShowFailed();
            return;
        }
        // Each show attempt gets a new random impression id, which ties together the show, click
        // and close callbacks for this display.
        String impressionId = UUID.randomUUID().toString();
        AppOpenAdLoader loader = null;
        // AdMob is preferred whenever it holds a valid ad, in the same order isAdReady uses.
        if (admobLoader.isAdValid()) {
            loader = admobLoader;
            LOG.debug("Show with Admob");
            admobLoader.showListener = new AdmobShowCallback(this, scene, impressionId);
        } else if (maxLoader.isAdValid()) {
            loader = maxLoader;
            LOG.debug("Show with Max");
            maxLoader.showListener = new ValueTriple(this, scene, impressionId);
        }

        if (loader == null) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            callback.onShowFailed();
            return;
        }
        // The wrapper listener passed here reloads after a close or failure and fans events out to
        // the registered listeners.
        loader.show(activity, scene, impressionId, new AppOpenShowListener(this, scene, callback, impressionId));
    }

    /**
     * The guards run in this order: missing config, already ready, a load started under 60000 ms
     * ago, empty unit id, app in background without backgroundLoading, and platform refusal. Each
     * one returns silently without scheduling a retry.
     */
    public void loadAdInternal() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);
        AdsConfig adsConfig = adsManager.adsConfig;
        if (adsConfig == null) {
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
        AppOpenAdLoader loader;
        String adUnitId;
        // MAX is used only when the manager is initialized, a MAX unit id is configured and the
        // AdMob fallback is not forced. Otherwise the AdMob fallback unit id is used, and that id
        // may be a JSON array.
        if (adsManager.initialized && !TextUtils.isEmpty(adsConfig.appOpenAdUnitId) && !adsConfig.appOpenAdmobAlwaysFallback) {
            LOG.debug("Load with Max");
            loader = maxLoader;
            adUnitId = adsManager.adsConfig.appOpenAdUnitId;
        } else {
            LOG.debug("Load with Admob");
            loader = admobLoader;
            adUnitId = adsManager.adsConfig.appOpenAdUnitIdAdmobFallback;
        }
        // An empty id for the chosen back end ends the attempt; there is no switch to the other
        // back end.
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (!adsConfig.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!((AdLoadChecker) adsManager.adPlatformFactory).canLoadAd(AdType.AppOpen)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        // This is set just before the load, so any call within the next minute is skipped; both
        // callbacks clear it.
        loadStartTime = SystemClock.elapsedRealtime();
        loader.load(adUnitId, new AppOpenLoadCallback() {
            @Override
            public void onAdLoaded() {
                LOG.debug("==> onAdLoaded");
                // Success also fires when a loader already held a valid ad and returned early, so
                // lastLoadTime is refreshed in that case too.
                retryHelper.reset();
                lastLoadTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;
                // Notify all listeners
                ArrayList<AdsManager.AdsDefaultListener> callbacks = adsSettings.callbacks;
                if (!callbacks.isEmpty()) {
                    for (AdsManager.AdsDefaultListener callback : callbacks) {
                        callback.onAdLoaded(AdType.AppOpen);
                    }
                }
            }

            @Override
            public void onAdLoadFailed() {
                LOG.error("==> onAdLoadFailed, retried: " + retryHelper.retryCount, null);
                loadStartTime = 0;
                // The in-flight marker is cleared before the retry is scheduled, so the one-minute
                // guard does not block the later attempt.
                retryHelper.scheduleRetry(new CallbackAdapter(AppOpenAdProvider.this));
            }
        });
    }

    /**
     * Shared contract for both back ends: load reports through AppOpenLoadCallback, and show
     * reports through the AppOpenShowListener it is given.
     */
    public interface AppOpenAdLoader {
        void load(String adUnitId, AppOpenLoadCallback loadCallback);
        void show(BaseAppOpenLandingActivity activity, String scene, String impressionId, AppOpenShowListener listener);
    }

    public interface AppOpenLoadCallback {
        public void onAdLoaded();

        public void onAdLoadFailed();
    }

    /**
     * MAX back end: holds one MaxAppOpenAd, recreated on every load that finds no valid ad,
     * together with its own load timestamp.
     */
    public static final class MaxAppOpenAdLoader implements AppOpenAdLoader {
        public static final TagLogger LOG = new TagLogger("MaxAppOpenAdLoader");

        public final Context context;
        public MaxAppOpenAd maxAppOpenAd;
        public long loadedTime = 0;
        public MaxLoadCallback showListener;

        public MaxAppOpenAdLoader(Application application) {
            this.context = application;
        }

        @Override
        public void load(String adUnitId, AppOpenLoadCallback loadCallback) {
            // A still-valid ad short-circuits to success without calling the SDK.
            if (isAdValid()) {
                LOG.debug("Skip loading, already loaded");
                loadCallback.onAdLoaded();
                return;
            }

            // The MaxAppOpenAd is built with the foreground activity when one is held, and with
            // the application context otherwise.
            Context activity = ForegroundActivityHolder.getInstance().currentActivity;
            if (activity == null) {
                LOG.debug("HeldActivity is empty, use app context as context to create MaxAppOpenAd");
                activity = context;
            }

            // Replacing the field discards any previous ad object; the new listener records
            // loadedTime on success.
            maxAppOpenAd = new MaxAppOpenAd(adUnitId, activity);
            maxAppOpenAd.setListener(new MaxLoadListener(this, loadCallback));
            maxAppOpenAd.loadAd();
        }

        // A loaded ad is only used within four hours of loading
        public boolean isAdValid() {
            return maxAppOpenAd != null && maxAppOpenAd.isReady() && (SystemClock.elapsedRealtime() - loadedTime < 14400000);
        }

        @Override
        public void show(BaseAppOpenLandingActivity activity, String scene, String impressionId, AppOpenShowListener listener) {
            LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isAdValid()) {
                LOG.error("AppOpen Ad is not ready, fail to show", null);
                listener.onShowFailed();
                return;
            }
            if (maxAppOpenAd == null) {
                LOG.error("mMaxAppOpenAd is null, should not be here", null);
                listener.onShowFailed();
                return;
            }
            // Swapping in the show listener means later load events reach only final no-ops, and
            // the scene and impression id are attached to the ad as local extras.
            maxAppOpenAd.setListener(new MaxShowListener(this, scene, listener));
            maxAppOpenAd.setLocalExtraParameter("scene", scene);
            maxAppOpenAd.setLocalExtraParameter("impression_id", impressionId);
            maxAppOpenAd.setRevenueListener(new CallbackRouter(this, 4));
            maxAppOpenAd.showAd();
        }

        public interface MaxLoadCallback {}
    }

    /**
     * AdMob back end: the cached ad is tied to the screen orientation in effect when its load
     * began, and it expires four hours after loading.
     */
    public static final class AdmobAppOpenAdLoader implements AppOpenAdLoader {
        public static final TagLogger LOG = new TagLogger("AdmobAppOpenAdLoader");

        public final Context context;
        public b9.a_2 appOpenAd;
        public long loadedTime = 0;
        /**
         * The orientation recorded at the last load starts as undefined, so it matches nothing
         * until a load records a real value.
         */
        public int orientation = Configuration.ORIENTATION_UNDEFINED;
        public AdmobLoadCallback showListener;

        public AdmobAppOpenAdLoader(Application application) {
            this.context = application.getApplicationContext();
        }

        @Override
        public void load(String adUnitId, AppOpenLoadCallback loadCallback) {
            LOG.debug("==> loadAd");
            // A still-valid ad short-circuits to success without sending a request.
            if (isAdValid()) {
                LOG.debug("Skip loading, already loaded");
                loadCallback.onAdLoaded();
                return;
            }
            // The ad unit id is either a plain id or a JSON array of ids
            String[] adUnits = null;
            // Any '[' marks JSON input; for example '["a","b"]' yields two entries, but only the
            // first is requested below.
            if (!adUnitId.contains("[")) {
                adUnits = new String[] { adUnitId };
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(adUnitId);
                    adUnits = new String[jsonArray.length()];
                    for (int i = 0; i < adUnits.length; i++) {
                        adUnits[i] = jsonArray.getString(i);
                    }
                } catch (JSONException e) {
                    // A malformed array is logged and leaves adUnits null, and the next check
                    // turns that into a load failure.
                    LOG.error(null, e);
                }
            }
            // This covers both a failed parse and an empty array such as '[]'. Unlike the
            // provider's guards, it reports failure, so the provider schedules a retry.
            if (adUnits == null || adUnits.length == 0) {
                LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + adUnitId);
                loadCallback.onAdLoadFailed();
                return;
            }
            Context context = this.context;
            int orientation = context.getResources().getConfiguration().orientation;
            // An orientation change discards the cached ad, so the new request matches the current
            // screen.
            if (orientation != this.orientation) {
                appOpenAd = null;
            }
            this.orientation = orientation;
            // Portrait (1) maps to 1, and every other value, including undefined and landscape,
            // maps to 2.
            int appOpenOrientation = orientation == 1 ? 1 : 2;
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            b9.a_2.c(context, adUnits[0], adRequest, appOpenOrientation, new AdmobLoadListener(this, loadCallback));
        }

        // Valid for four hours and only in the orientation it was loaded for
        public boolean isAdValid() {
            return appOpenAd != null && (SystemClock.elapsedRealtime() - loadedTime < 14400000) && orientation == context.getResources().getConfiguration().orientation;
        }

        @Override
        public void show(BaseAppOpenLandingActivity activity, String scene, String impressionId, AppOpenShowListener listener) {
            LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isAdValid()) {
                LOG.error("AppOpen Ad is not ready, fail to show", null);
                listener.onShowFailed();
                return;
            }
            if (appOpenAd == null) {
                LOG.error("mAppOpenAd is null, should not be here", null);
                listener.onShowFailed();
                return;
            }
            // AdmobFullScreenListener clears appOpenAd once the ad is shown, dismissed or fails,
            // so each loaded ad is displayed at most once.
            appOpenAd.d(new AdmobFullScreenListener(this, listener, appOpenAd));
            appOpenAd.e(new MultiListenerAdapter(this, appOpenAd));
            appOpenAd.f(activity);
        }

        public interface AdmobLoadCallback {}
    }

    /**
     * Base class for MaxShowListener: its load callbacks are final no-ops, so a show-phase
     * listener cannot react to load events.
     */
    public abstract static class MaxLoadListenerAdapter implements MaxAdListener {

        @Override
        public final void onAdLoaded(MaxAd maxAd) {}

        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {}
    }

    /**
     * Base class for MaxLoadListener: its display, hide, click and display-failure callbacks are
     * final no-ops, so the load-phase listener reacts only to load results.
     */
    public abstract static class MaxShowListenerAdapter implements MaxAdListener {

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {}

        @Override
        public final void onAdHidden(MaxAd maxAd) {}

        @Override
        public final void onAdClicked(MaxAd maxAd) {}

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
    }
}
