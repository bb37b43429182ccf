/*
 * Reacts to ad lifecycle callbacks from AdsManager by updating the shared timing and counter state
 * in AdDirector that shouldShowAd later reads. Shows and closes stamp the last-shown times, and
 * interstitial shows also count toward the per-session cap. Reaching the cap can swap in a
 * different interstitial unit id through getAdUnitIds and refreshAdConfig. Clicks are counted per
 * impression, and the process ends when a threshold is hit. Load, show and close events also post
 * an EventBus event.
 */
package ads.director;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsManager;
import com.google.android.gms.internal.measurement.a1_2;

import app.adtype.AdType;
import ads.IlrdInfo;

import app.dispatch2.DispatchRunnable;
import app.log.AppHolder;
import app.log.SharedInstance;
import app.log.TagLogger;
import app.remoteconfig.RemoteConfigManager2;

import tasks.AppInitRunnable;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

import java.util.Objects;

/**
 * Registered as AdsManager's default listener; the held Application is used for preferences and
 * posted tasks.
 */
public final class AdEventListener implements AdsManager.AdsDefaultListener {
    public final Application application;

    public AdEventListener(Application application) {
        this.application = application;
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onHeldActivityChanged(Activity activity) {
        // Posts an AppInitRunnable to AppHolder with the new activity rather than handling the
        // change inline.
        AppHolder.post(new AppInitRunnable(3, activity, this.application));
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onAdClosed(AdType adType, String scene, String impressionId) {
        EventBus.getDefault().post(new a1_2());
        // Closing stamps the same timestamps as showing, so intervals count from the later of the
        // two moments.
        if (adType == AdType.Interstitial) {
            AdDirector.logger.info("==> onInterstitialAdClosed, scene: " + scene);
            AdDirector.lastInterstitialShownTime = SystemClock.elapsedRealtime();
            AdDirector.interstitialShowTimeByScene.put(scene, Long.valueOf(SystemClock.elapsedRealtime()));
            AdDirector.configHost.getClass();
            return;
        }
        // Any non-interstitial close, not only app-open, updates the app-open timestamps.
        AdDirector.lastAppOpenShownTime = SystemClock.elapsedRealtime();
        AdDirector.appOpenShowTimeByScene.put(scene, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onIlrdInfo(IlrdInfo ilrdInfo) {
        AdDirector.logger.info("==> onILRDInfo, ilrdInfo: " + ilrdInfo);
        boolean isAdmobNative = "admob_native".equals(ilrdInfo.networkName);
        // Needs all of these: a network other than "admob_native" and "applovin_sdk", an empty ad
        // source id, a non-null credential and the remote flag turned on.
        if (!isAdmobNative && !"applovin_sdk".equals(ilrdInfo.networkName) && TextUtils.isEmpty(ilrdInfo.adSourceId)
                && ilrdInfo.credential != null
                && RemoteConfigManager2.getInstance().getBoolean("ads", "TrackAdapterCredentialsEnabled", false)) {
            SharedInstance sharedInstance = SharedInstance.getInstance();
            new AdDirector.CredentialException(ilrdInfo.networkName, ilrdInfo.credential);
            sharedInstance.getClass();
        }
        Application application = this.application;
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", 0);
        // When the "toast_when_show_ad_enabled" preference is on, posts a DispatchRunnable
        // carrying the impression info.
        if (sharedPreferences == null ? false : sharedPreferences.getBoolean("toast_when_show_ad_enabled", false)) {
            AppHolder.post(new DispatchRunnable(4, application, ilrdInfo));
        }
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onAdLoaded(AdType adType) {
        EventBus.getDefault().post(new a1_2());
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onAdClicked2(AdType adType, String scene, String impressionId) {
        AdDirector.logger.info("==> onAdClicked, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
        InvalidTrafficRecord record = AdDirector.impressionClickTracker;
        record.getClass();
        String[] defaultAdTypes = {AdType.Interstitial.getFormat(), AdType.AppOpen.getFormat()};
        // Remote config can replace the tracked formats; by default only interstitial and app-open
        // clicks are counted.
        String[] trackedAdTypes = RemoteConfigManager2.getInstance().getStringArray("OneImpressionClickAdTypes", defaultAdTypes);
        if (trackedAdTypes == null || trackedAdTypes.length == 0) {
            return;
        }
        String format = adType.getFormat();
        // Linear search for the ad's format; -1 means untracked and the click is ignored.
        int index = 0;
        while (true) {
            if (index >= trackedAdTypes.length) {
                index = -1;
                break;
            }
            if (Objects.equals(trackedAdTypes[index], format)) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        String lastImpressionId = record.impressionId;
        // A different impression id restarts the count, so the first click on a new impression
        // leaves clickCount at 1.
        if (lastImpressionId == null || !lastImpressionId.equals(impressionId)) {
            record.impressionId = impressionId;
            record.clickCount = 0;
        }
        record.clickCount++;
        // Default threshold is 6: the sixth click on one impression reaches the limit. A threshold
        // of 0 or less turns the check off.
        long threshold = RemoteConfigManager2.getInstance().getGroupLong(6L, "ads", "OneImpressionClickThreshold");
        if (threshold <= 0L || record.clickCount < threshold) {
            return;
        }
        String message = "Ad clicked too many times, adunit_format: " + adType.getFormat() + ", scene: " + scene
                + ", impression_id: " + impressionId + ", times: " + record.clickCount;
        InvalidTrafficRecord.logger.error(message, null);
        SharedInstance sharedInstance = SharedInstance.getInstance();
        new Exception("Ad clicked too many times, adunit_format: " + adType.getFormat() + ", scene: " + scene
                + ", impression_id: " + impressionId + ", times: " + record.clickCount);
        sharedInstance.getClass();
        // Too many clicks on a single impression: terminate the app
        System.exit(0);
    }

    @Override // com.velvotra.core.AdsManager.AdsDefaultListener
    public final void onAdShowed2(AdType adType, String scene, String impressionId) {
        TagLogger tagLogger = AdDirector.logger;
        tagLogger.info("==> onAdShowed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
        EventBus.getDefault().post(new a1_2());
        if (adType == AdType.Interstitial) {
            tagLogger.info("==> onInterstitialAdShowed, scene: " + scene);
            AdDirector.lastInterstitialShownTime = SystemClock.elapsedRealtime();
            AdDirector.interstitialShowTimeByScene.put(scene, Long.valueOf(SystemClock.elapsedRealtime()));
            AdDirector.configHost.getClass();
            TagLogger tagLogger2 = InterstitialFrequencyLimiter.logger;
            // The counter only increments while "MaxInterstitialShowCountPerSession" is positive.
            if (((int) RemoteConfigManager2.getInstance().getGroupLong(0L, "ads", "MaxInterstitialShowCountPerSession")) > 0) {
                InterstitialFrequencyLimiter.interstitialShowCount++;
                // Example: a max of 3 means the third show brings the count to 3 and triggers the
                // switch. Later shows keep meeting the condition, and refreshAdConfig skips those
                // because the config is unchanged.
                if (((int) RemoteConfigManager2.getInstance().getGroupLong(0L, "ads", "MaxInterstitialShowCountPerSession")) > 0
                        && InterstitialFrequencyLimiter.interstitialShowCount >= ((int) RemoteConfigManager2.getInstance().getGroupLong(0L, "ads", "MaxInterstitialShowCountPerSession"))) {
                    RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
                    // An empty or missing replacement id leaves the current interstitial unit
                    // untouched.
                    String unitId = remoteConfigManager2.getString(remoteConfigManager2.getGroupKey("ads", "InterstitialUnitIdAfterExceedMaxShow"), null);
                    if (!TextUtils.isEmpty(unitId)) {
                        tagLogger2.debug(StringUtils.concat("Report UseSpecificInterstitialUnitId, unit id:", unitId));
                        // The cast throws ClassCastException unless sessionListener is an
                        // ApplicationHolder, which supplies the Application used for the unit-id
                        // lookup.
                        ApplicationHolder applicationHolder = (ApplicationHolder) InterstitialFrequencyLimiter.sessionListener;
                        applicationHolder.getClass();
                        tagLogger.debug("onUseSpecificInterstitialUnitId, interstitialUnitId: " + unitId);
                        // Rebuilds the normal unit-id set and overrides only the interstitial id
                        // before refreshing.
                        AdsUnitIdsConfig adUnitIds = AdDirector.getAdUnitIds(applicationHolder.application);
                        adUnitIds.interstitialUnitId = unitId;
                        AdDirector.refreshAdConfig(adUnitIds);
                    }
                }
            }
            return;
        }
        // Only app-open shows stamp app-open times here, unlike onAdClosed, which does so for
        // every non-interstitial type.
        if (adType == AdType.AppOpen) {
            AdDirector.lastAppOpenShownTime = SystemClock.elapsedRealtime();
            AdDirector.appOpenShowTimeByScene.put(scene, Long.valueOf(SystemClock.elapsedRealtime()));
        }
    }
}
