/*
 * Wires the ad stack into application startup through three hooks. onCreate stores the Application
 * and a config host on AdDirector and starts a background task. onMainCreate runs one-time setup
 * guarded by AdDirector.isInitialized: it picks the mediation provider, fills the AdsManager
 * singleton, registers listeners and loads the scene lists. onMainAttach does nothing until that
 * setup is done; after that it pushes a refreshed ad config when the mediation is unchanged and
 * reloads the scene lists. onMainCreate reads AdDirector.application, so onCreate must run first.
 */
package ads;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AppForegroundMonitor;
import com.velvotra.core.BackToFrontAppOpenAdController;
import com.velvotra.director.AdsNetworkChangeReceiver;
import com.obmeren.qrcode.application.MainApplication;

import director.AdContext;
import director.AdContextDelegate;
import ads.director.AdDirector;
import ads.director.AdEventListener;
import ads.director.AdLoadChecker;
import ads.director.AdsUnitIdsConfig;
import director.ApplicationAdListener;
import ads.director.SessionStateListener;
import ads.director.ApplicationHolder;
import ads.director.InterstitialFrequencyLimiter;

import app.ads2.AdProviderFactory;
import app.ads2.AdsConfig;
import app.ads2.CallbackAdapter;
import adkit.ForegroundCallback;
import app.ads2.TaskRunnable;

import admobmediation.AdmobProviderFactory;
import app.log.TagLogger;
import maxmediation.MaxProviderFactory;
import app.revenue.AdEventDispatcher;
import app.revenue.AdListenerChain;

import appinit.AppLifecycle;

import java.util.ArrayList;

public final class AdsInitializer implements AppLifecycle {

    public static final TagLogger log = TagLogger.forClass(AdsInitializer.class);

    @Override
    public final void onMainCreate(MainApplication application) {
        log.debug("==> onRemoteConfigReady");
        TagLogger directorLog = AdDirector.logger;
        directorLog.debug("onRemoteConfigReady");
        // isInitialized is set true only as the last step below, so every call after a completed
        // setup skips all of this.
        if (!AdDirector.isInitialized) {
            directorLog.debug("doSetupAd");
            Application app = AdDirector.application;
            // AdsManager's own initialized flag guards the manager wiring separately. When it is
            // already true, only the director-side steps from AdDirector.application onward run.
            if (!AdsManager.getInstance().initialized) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is registered on the Application rather than an activity, so it is
                // not bound to any screen's lifetime.
                app.registerReceiver(new AdsNetworkChangeReceiver(), filter);
                AdEventListener eventListener = new AdEventListener(app);
                AdsUnitIdsConfig unitIdsConfig = AdDirector.getAdUnitIds(app);
                String mediation = unitIdsConfig.mediation;
                // A missing mediation name falls back to AdMob, so the stored initMediation is
                // never null once setup has passed this point.
                if (mediation == null) {
                    mediation = "admob";
                }
                directorLog.debug("Mediation: ".concat(mediation));
                // The chosen name is kept so that onMainAttach can refuse a refreshed config that
                // names a different mediation.
                AdDirector.initMediation = mediation;
                //按聚合平台选择广告提供者
                AdProviderFactory providerFactory;
                // The comparison ignores case, so "max" or "MAX" both select the Max factory. Any
                // other value, including an unknown name, selects AdMob.
                if (mediation.equalsIgnoreCase("max")) {
                    providerFactory = new MaxProviderFactory(1);
                    directorLog.debug("Set Max as mediation");
                } else {
                    providerFactory = new AdmobProviderFactory();
                    directorLog.debug("Set Admob as mediation");
                }
                directorLog.debug("Init with ad units: " + unitIdsConfig);
                AdsManager adsManager = AdsManager.getInstance();
                boolean logEnabled = false;
                // Mode 0 is a private preferences file. The log flag defaults to false when the
                // key is absent, and it is copied to pendingInit and passed to setTestMode on a
                // provider that already exists.
                SharedPreferences sharedPreferences = app.getSharedPreferences("ad_config", 0);
                if (sharedPreferences != null) {
                    logEnabled = sharedPreferences.getBoolean("is_ad_log_enabled", false);
                }
                adsManager.pendingInit = logEnabled;
                AdsController provider = adsManager.adsListener;
                if (provider != null) {
                    provider.setTestMode(logEnabled);
                }
                //AdsManager只初始化一次
                AdsManager manager = AdsManager.getInstance();
                AdsConfig adsConfig = AdDirector.buildAdConfig(unitIdsConfig);
                TagLogger managerLog = AdsManager.logger;
                managerLog.debug("==> setup, " + adsConfig);
                // The manager is filled only while it has no provider. A second pass therefore
                // keeps the first provider, config and registered lifecycle callbacks instead of
                // registering them twice.
                if (manager.adsListener == null) {
                    manager.adsConfig = adsConfig;
                    // The provider is given the manager's pendingCallbacks list. eventListener
                    // here, and later the dispatcher and application listeners, are added to that
                    // same list.
                    manager.adsListener = providerFactory.createAdProvider(app, manager.pendingCallbacks);
                    managerLog.debug("Use mediation: " + manager.adsListener.getName());
                    manager.pendingCallbacks.callbacks.add(eventListener);
                    manager.application = app;
                    // Each ad slot is filled from the provider getter written next to it, for
                    // example rewardedAd from getAppLovinAd and nativeAd from getRewardedAd. Keep
                    // these pairings intact when changing either side.
                    manager.interstitialAd = manager.adsListener.getInterstitialAd();
                    manager.rewardedAd = manager.adsListener.getAppLovinAd();
                    manager.bannerAd = manager.adsListener.getBannerLoader();
                    manager.appOpenAd = manager.adsListener.getBannerAdFactory();
                    manager.backToFrontAd = manager.adsListener.getBackToFrontAd();
                    manager.nativeAd = manager.adsListener.getRewardedAd();
                    AppForegroundMonitor monitor = AppForegroundMonitor.getInstance();
                    Application managerApp = manager.application;
                    // The foreground monitor and the back-to-front controller are each hooked in
                    // twice: as activity lifecycle callbacks on the application and as listeners
                    // on AdsAppStateController. Each is then given a callback bound to this
                    // manager.
                    managerApp.registerActivityLifecycleCallbacks(monitor);
                    AdsAppStateController.getInstance().listeners.add(monitor);
                    AppForegroundMonitor.getInstance().callback = new ForegroundCallback(manager);
                    BackToFrontAppOpenAdController backToFront = BackToFrontAppOpenAdController.getInstance();
                    managerApp.registerActivityLifecycleCallbacks(backToFront);
                    AdsAppStateController.getInstance().listeners.add(backToFront);
                    backToFront.listener = new CallbackAdapter(manager);
                    manager.adPlatformFactory = new AdLoadChecker(app);
                }
                //单例创建
                if (AdEventDispatcher.instance == null) {
                    synchronized (AdEventDispatcher.class) {
                        if (AdEventDispatcher.instance == null) {
                            AdEventDispatcher.instance = new AdEventDispatcher();
                        }
                    }
                }
                AdEventDispatcher tracker = AdEventDispatcher.instance;
                AdsManager trackedManager = AdsManager.getInstance();
                // The dispatcher's context, chain and manager are reassigned on every pass through
                // here, so its chain is a fresh AdListenerChain each time.
                tracker.context = app.getApplicationContext();
                tracker.chain = new AdListenerChain();
                tracker.adManager = trackedManager;
                AdsManager.AdsDefaultListener trackerListener = tracker.listener;
                ArrayList trackerListeners = trackedManager.pendingCallbacks.callbacks;
                // The contains checks keep repeated setup from adding an equal listener to the
                // shared callbacks list a second time.
                if (!trackerListeners.contains(trackerListener)) {
                    trackerListeners.add(trackerListener);
                }
                AdsManager appListenerManager = AdsManager.getInstance();
                ApplicationAdListener appAdListener = new ApplicationAdListener(app);
                ArrayList appListeners = appListenerManager.pendingCallbacks.callbacks;
                if (!appListeners.contains(appAdListener)) {
                    appListeners.add(appAdListener);
                }
            }
            Application directorApp = AdDirector.application;
            // These director-side steps run whenever isInitialized is false, even when AdsManager
            // was already initialized and the block above was skipped.
            AdContext.delegate = new AdContextDelegate(directorApp);
            AdsAppStateController controller = AdsAppStateController.getInstance();
            SessionStateListener stateListener = new SessionStateListener();
            InterstitialFrequencyLimiter.sessionListener = new ApplicationHolder(directorApp);
            controller.listeners.add(stateListener);
            AdDirector.initAppOpenLists();
            AdDirector.loadDisabledScenes();
            AdDirector.loadInterstitialExcludeScenes();
            // Set last, so a setup that stops partway through leaves the flag false.
            AdDirector.isInitialized = true;
        }
    }

    @Override
    public final void onMainAttach(MainApplication application) {
        log.debug("==> onRemoteConfigRefreshed");
        TagLogger directorLog = AdDirector.logger;
        directorLog.debug("onRemoteConfigRefreshed");
        if (!AdDirector.isInitialized) {
            directorLog.debug("Ad not init, skip this refresh");
        } else {
            AdsUnitIdsConfig unitIdsConfig = AdDirector.getAdUnitIds(application);
            String initMediation = AdDirector.initMediation;
            //聚合平台未变化时才刷新广告配置
            if (initMediation != null && initMediation.equalsIgnoreCase(unitIdsConfig.mediation)) {
                directorLog.debug("Refresh ads config, new config: " + unitIdsConfig);
                AdsManager.getInstance().setAdsConfig(AdDirector.buildAdConfig(unitIdsConfig));
            } else {
                directorLog.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
            }
            // The scene lists are reloaded whether or not the ad config was replaced.
            AdDirector.initAppOpenLists();
            AdDirector.loadDisabledScenes();
            directorLog.debug("Disabled Scenes Count after remote config refresh:" + AdDirector.disabledScenes.size());
            AdDirector.loadInterstitialExcludeScenes();
        }
    }

    @Override
    public final void onCreate(Application application) {
        AppContextHolder configHost = new AppContextHolder(application);
        // This must be set before onMainCreate, which reads AdDirector.application during setup.
        AdDirector.application = application;
        AdDirector.configHost = configHost;
        if (AdDirector.initCallback != null) {
            throw null;
        }
        // Runs the TaskRunnable on AsyncTask's default serial executor, off the calling thread.
        AsyncTask.execute(new TaskRunnable(1, application, null));
    }

    /**
     * ConfigHost that only keeps the Application it was built with.
     */
    public static final class AppContextHolder implements AdDirector.ConfigHost {

        public final Application application;

        public AppContextHolder(Application application) {
            this.application = application;
        }
    }
}
