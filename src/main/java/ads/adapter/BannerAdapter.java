/*
 * Creates MAX banners on request. showBanner checks the configured banner unit, builds a MaxAdView
 * for the activity and posts its load to the container. It then returns a presenter that shows or
 * removes that view. BannerLoadListener follows a MAX banner's events: it records the latest
 * impression id in reportConfig and tells the shared ad listeners and the caller's listener about
 * loads, clicks and failures.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;

import java.util.UUID;

import app.ads2.AdsConfig;
import app.log.TagLogger;

/** Makes MAX banners: each is a MaxAdView put into the container and loaded there. */
public final class BannerAdapter implements AdsManager.BannerAdFactory {
    public static final TagLogger LOG = new TagLogger("MaxBannerAdProvider");

    public final Context context;
    public final AdsPendingCallbacks reportCallbacks;
    /** The impression id of the banner shown last; revenue is reported under it. */
    public volatile String reportConfig;

    public BannerAdapter(Context context, AdsPendingCallbacks callbacks) {
        this.context = context;
        this.reportCallbacks = callbacks;
    }

    @Override
    public AdsManager.BannerAdPresenter showBanner(Activity activity, ViewGroup container, String scene, AdsManager.BannerAdListener listener) {
        // The unit id comes from the global AdsManager configuration at call time; a missing
        // config counts as no unit.
        AdsConfig config = AdsManager.getInstance().adsConfig;
        String unitId = config == null ? null : config.bannerAdUnitId;
        if (TextUtils.isEmpty(unitId)) {
            LOG.debug("No banner unit id, skip showing");
            if (listener != null) {
                listener.onAdFailed();
            }
            // When no banner unit is set, callers get null instead of a presenter, after the
            // listener has been told of the failure.
            return null;
        }
        final MaxAdView view = new MaxAdView(unitId, activity);
        // The load is posted to the container's message queue instead of run here, so it runs
        // after the current work on the container's thread.
        container.post(new BannerAdLoadTask(this, view, scene, listener, container, activity));
        return new AdsManager.BannerAdPresenter() {
            @Override
            public void resume() {
                view.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void destroy() {
                // Detaches the view from whatever parent holds it before destroying it, so the
                // container does not keep a destroyed view.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.destroy();
            }

            @Override
            public void pause() {
            }
        };
    }

    /** The impression of one loaded banner. */
    public static final class Impression {
        /**
         * Each Impression gets a new random id. Each BannerLoadListener owns one Impression, so
         * every load it sees reports the same id.
         */
        public final String impressionId = UUID.randomUUID().toString();
    }

    /** The unit a banner was loaded for. */
    public static final class UnitConfig {
        public final String adUnitId;

        public UnitConfig(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }

    /** Follows one MAX banner: reports its load, show and click to the ad listeners. */
    public static final class BannerLoadListener implements MaxAdListener {
        public final BannerAdapter loader;
        public final String scene;
        public final MaxAdView view;
        public final AdsManager.BannerAdListener listener;
        public final Impression callback = new Impression();
        public final UnitConfig adConfig;

        public BannerLoadListener(BannerAdapter loader, String scene, MaxAdView view, AdsManager.BannerAdListener listener) {
            this.loader = loader;
            this.scene = scene;
            this.view = view;
            this.listener = listener;
            AdsConfig config = AdsManager.getInstance().adsConfig;
            // The unit is read once at construction, so later config changes do not reach this
            // listener.
            this.adConfig = new UnitConfig(config == null ? null : config.bannerAdUnitId);
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Stored before the events below are dispatched, so code that reads reportConfig while
            // handling them already sees this impression.
            this.loader.reportConfig = this.callback.impressionId;
            this.loader.reportCallbacks.dispatchCallbacks(new app.ads.AdEventAction(this, this.scene));
            if (this.listener != null) {
                this.listener.onAdShowed();
            }
            this.loader.reportCallbacks.dispatchCallbacks(new AdCallbackDispatcher(0, this, this.scene));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            // Unlike AdRevenueReporter.dispatch, this walks the live collection and casts each
            // entry to AdsDefaultListener.
            for (Object l : this.loader.reportCallbacks.callbacks) {
                ((AdsManager.AdsDefaultListener) l).onAdClicked(app.adtype.AdType.Banner, this.scene, this.callback.impressionId);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Only the caller's listener hears of the failure. The shared ad listeners are not
            // told, and no throwable is logged.
            LOG.warn("Banner load failed, unit: " + adUnitId, null);
            if (this.listener != null) {
                this.listener.onAdFailed();
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }
    }
}
