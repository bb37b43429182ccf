package ads;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AppForegroundMonitor;
import com.velvotra.director.AdsNetworkChangeReceiver;
import com.obmeren.qrcode.application.MainApplication;

import director.AdContext;
import director.AdContextDelegate;
import ads.director.AdDirector;
import ads.director.AdEventListener;
import ads.director.AdsUnitIdsConfig;
import director.ApplicationAdListener;
import ads.director.SessionStateListener;

import app.ads2.AdProviderFactory;
import app.ads2.AdsConfig;
import adkit.ForegroundCallback;
import app.ads2.TaskRunnable;

import admobmediation.AdmobProviderFactory;
import app.log.TagLogger;
import maxmediation.MaxProviderFactory;
import tracking.AdEventRecorder;
import tracking.AdEventTracker;

import appinit.AppLifecycle;

import java.util.ArrayList;

public final class AdsInitializer implements AppLifecycle {

    public static final TagLogger log = TagLogger.forClass(AdsInitializer.class);

    @Override
    public final void onMainCreate(MainApplication application) {
        log.debug("==> onRemoteConfigReady");
        TagLogger directorLog = AdDirector.log;
        directorLog.debug("onRemoteConfigReady");
        if (!AdDirector.isAdSetup) {
            directorLog.debug("doSetupAd");
            Application app = AdDirector.application;
            if (!AdsManager.getInstance().skipSetup) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                app.registerReceiver(new AdsNetworkChangeReceiver(), filter);
                AdEventListener eventListener = new AdEventListener(app);
                AdsUnitIdsConfig unitIdsConfig = AdDirector.loadAdsUnitIdsConfig(app);
                String mediation = unitIdsConfig.mediation;
                if (mediation == null) {
                    mediation = "admob";
                }
                directorLog.debug("Mediation: ".concat(mediation));
                AdDirector.initMediation = mediation;
                //按聚合平台选择广告提供者
                AdProviderFactory providerFactory;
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
                SharedPreferences sharedPreferences = app.getSharedPreferences("ad_config", 0);
                if (sharedPreferences != null) {
                    logEnabled = sharedPreferences.getBoolean("is_ad_log_enabled", false);
                }
                adsManager.logEnabled = logEnabled;
                AdProvider provider = adsManager.adProvider;
                if (provider != null) {
                    provider.setLogEnabled(logEnabled);
                }
                //AdsManager只初始化一次
                AdsManager manager = AdsManager.getInstance();
                AdsConfig adsConfig = AdDirector.toAdsConfig(unitIdsConfig);
                TagLogger managerLog = AdsManager.log;
                managerLog.debug("==> setup, " + adsConfig);
                if (!manager.isSetup) {
                    manager.adsConfig = adsConfig;
                    manager.adProvider = providerFactory.create(app, manager.listenerHub);
                    managerLog.debug("Use mediation: " + manager.adProvider.getName());
                    manager.eventListener = eventListener;
                    manager.application = app;
                    manager.interstitialAdController = manager.adProvider.getInterstitialAdController();
                    manager.rewardedAdController = manager.adProvider.getRewardedAdController();
                    manager.nativeAdController = manager.adProvider.getNativeAdController();
                    manager.bannerAdController = manager.adProvider.getBannerAdController();
                    manager.appOpenAdController = manager.adProvider.getAppOpenAdController();
                    manager.rewardedInterstitialAdController = manager.adProvider.getRewardedInterstitialAdController();
                    AppForegroundMonitor monitor = AppForegroundMonitor.getInstance();
                    Application managerApp = manager.application;
                    managerApp.registerActivityLifecycleCallbacks(monitor);
                    AdsAppStateController.getInstance().listeners.add(monitor);
                    AppForegroundMonitor.getInstance().callback = new ForegroundCallback(manager);
                    manager.isSetup = true;
                    manager.onSetupCompleted();
                }
                //单例创建
                if (AdEventTracker.instance == null) {
                    synchronized (AdEventRecorder.class) {
                        if (AdEventTracker.instance == null) {
                            AdEventTracker.instance = new AdEventTracker();
                        }
                    }
                }
                AdEventTracker tracker = AdEventTracker.instance;
                AdsManager trackedManager = AdsManager.getInstance();
                tracker.context = app.getApplicationContext();
                tracker.recorder = new AdEventRecorder();
                tracker.adsManager = trackedManager;
                AdsManager.AdsListener trackerListener = tracker.adsListener;
                ArrayList trackerListeners = trackedManager.listenerHub.listeners;
                if (!trackerListeners.contains(trackerListener)) {
                    trackerListeners.add(trackerListener);
                }
                AdsManager appListenerManager = AdsManager.getInstance();
                ApplicationAdListener appAdListener = new ApplicationAdListener(app);
                ArrayList appListeners = appListenerManager.listenerHub.listeners;
                if (!appListeners.contains(appAdListener)) {
                    appListeners.add(appAdListener);
                }
            }
            Application directorApp = AdDirector.application;
            AdContext.delegate = new AdContextDelegate(directorApp);
            AdsAppStateController controller = AdsAppStateController.getInstance();
            SessionStateListener stateListener = new SessionStateListener();
            controller.listeners.add(stateListener);
            AdDirector.updateGlobalSettings();
            AdDirector.updateDisabledScenes();
            AdDirector.updateSceneSettings();
            AdDirector.isAdSetup = true;
        }
    }

    @Override
    public final void onMainAttach(MainApplication application) {
        log.debug("==> onRemoteConfigRefreshed");
        TagLogger directorLog = AdDirector.log;
        directorLog.debug("onRemoteConfigRefreshed");
        if (!AdDirector.isAdSetup) {
            directorLog.debug("Ad not init, skip this refresh");
        } else {
            AdsUnitIdsConfig unitIdsConfig = AdDirector.loadAdsUnitIdsConfig(application);
            String initMediation = AdDirector.initMediation;
            //聚合平台未变化时才刷新广告配置
            if (initMediation != null && initMediation.equalsIgnoreCase(unitIdsConfig.mediation)) {
                directorLog.debug("Refresh ads config, new config: " + unitIdsConfig);
                AdsManager.getInstance().updateConfig(AdDirector.toAdsConfig(unitIdsConfig));
            } else {
                directorLog.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
            }
            AdDirector.updateGlobalSettings();
            AdDirector.updateDisabledScenes();
            directorLog.debug("Disabled Scenes Count after remote config refresh:" + AdDirector.disabledScenes.size());
            AdDirector.updateSceneSettings();
        }
    }

    @Override
    public final void onCreate(Application application) {
        AppContextHolder configHost = new AppContextHolder(application);
        AdDirector.application = application;
        AdDirector.configHost = configHost;
        if (AdDirector.initCallback != null) {
            throw null;
        }
        AsyncTask.execute(new TaskRunnable(1, application, null));
    }

    public static final class AppContextHolder implements AdDirector.ConfigHost {

        public final Application application;

        public AppContextHolder(Application application) {
            this.application = application;
        }
    }
}
