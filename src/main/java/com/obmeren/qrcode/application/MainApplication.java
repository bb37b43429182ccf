/*
 * Sets up the application process at startup. attachBaseContext runs first: when the flag a_2.b is
 * false it calls a_2.b with the APK and data directories, then maps a long list of classes to
 * fixed tag strings through TagLogger. onCreate then configures logging, the crash handler and
 * analytics, and resolves the process name. Everything after that runs only in the main process:
 * lifecycle modules, install and upgrade hooks, Firebase Remote Config settings and XML defaults,
 * install-referrer recording, permission types, the toolbar service and the Adjust SDK.
 * resolveLocale and refreshToolbarService are small helpers, and onCreate also calls the latter.
 */
package com.obmeren.qrcode.application;

import app.remoteconfig.ConfigSettings;
import app.remoteconfig.FrcManager;
import remoteconfig.InstallReferrerListener;
import remoteconfig.InstallSourceLogger;
import app.remoteconfig.LanguageResourceHelper;
import app.remoteconfig.RemoteConfigComponents;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigLogger;
import app.remoteconfig.RemoteConfigManager2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.p1_2;
import androidx.datastore.preferences.protobuf.k1_2;

import app.ads.AdmobAdapter;
import app.ads.AppCallbacks;
import app.ads.FacebookInitAction;

import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.LanguageCodes;
import app.util.SystemUtils;
import app.util.ToolbarServiceController;

import app.util2.AdNetworkNames;
import app.util2.AppLogs;
import app.util2.ChannelUtils;
import app.util2.ConsentManager;
import app.util2.CrashHandler;
import app.util2.IntroUtils;
import app.util2.ShareUtils;

import app.ui.LogHelper;
import app.ui.StateUtils;

import app.log.AppHolder;
import app.log.BaseApplication;
import app.log.DeviceIdProvider;
import app.log.LogConfig;
import app.log.SdkConfigFactory;
import app.log.SharedInstance;
import app.log.TagLogger;

import app.billing.ListenerHolder;
import app.billing.LicenseStore;

import app.callback.FilterDataHolder;
import app.callback.FindByPicFragment;
import app.callback.HistoryFragment;
import app.callback.MainFragment;
import app.callback.ScanHistoryFragment;

import app.components.ComponentHost;
import app.components.ComponentManager;

import app.feature.AppContextHolder;
import app.feature.AppLog;
import app.feature.ContextCache;
import app.feature.QrPrinter;

import app.inject.EventDispatcher;
import app.handlers.EventHandler;

import app.lifecycle.AdjustLifecycleTracker;
import app.lifecycle.ApplicationHolder;

import app.talbefen.TalbeFenHolder;

import app.adapters.AppListAdapter;
import app.adapters.ProUpgradePriceAdapter;

import app.scan.MlKitScanner;
import app.scan.ZxingScanner;

import app.scanner.dialog.AiScanProgressDialog;
import app.scanner.dialog.ExitConfirmDialog;

import app.share.SaveBitmapToCacheTask;
import app.share.SaveBitmapToDownloadsTask;

import app.model.filter.ScanResult;

import app.ui3.BaseBottomSheetFragment;

import analytics.AnalyticsTracker;
import analytics.FirebaseTracker;
import analytics.tracker.AnalyticsManager;

import ads.AdPresenterHolder;
import ads.AdsInitializer;
import ads.BaseAdRecyclerAdapter;
import ads.NativeAdHelper;
import ads.adapter.AdUtils;

import appinit.AppInitializer;
import appinit.AppLifecycle;
import appinit.MainInitializer;
import appinit.VersionRecorder;

import permission.PermissionRequester;

import codec2.AppEnvironment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PendingAdsRequests;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import frc.RemoteConfigInstance;
import frc.store.ConfigSnapshot;
import com.obmeren.qrcode.common.ui.view.ChartMarkerView;
import com.obmeren.qrcode.main.feature.language.LanguageActivity;
import com.obmeren.qrcode.main.receiver.DeviceBootReceiver;
import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.activity.AboutActivity;
import com.obmeren.qrcode.main.ui.activity.BannerAdActivity;
import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.ChooseLanguageActivity;
import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.GuideActivity;
import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.PrivacyPolicyActivity;
import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.obmeren.qrcode.main.ui.presenter.ChooseAppPresenter;
import com.obmeren.qrcode.main.ui.presenter.FindByPicPresenter;
import com.obmeren.qrcode.main.ui.presenter.MainPresenter;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.obmeren.qrcode.main.ui.presenter.SettingsPresenter;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

import decode.ImageDecodeTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import m2.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import permission.PermissionManagerHolder;
import permission.PermissionUtil;
import permission.PermissionUtilFactory;
import permission2.PermissionRequest2;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import license.LicenseInfo;
import app.billing.LicenseManager;

/**
 * Application subclass that holds the module list built in onCreate. It also holds the callback
 * that onCreate requires to be non-null before any main-process setup starts.
 */
public class MainApplication extends BaseApplication {
    /**
     * Static logger that onCreate replaces with a new instance under the same tag right after the
     * crash handler is installed.
     */
    public static TagLogger logger = new TagLogger("MainApplication");

    /**
     * Lifecycle modules, created only in the main process. The order they are added in sets the
     * order of every onCreate, onInstall and onUpgrade dispatch.
     */
    public ArrayList modules;

    /**
     * Callback that onCreate stores in ListenerHolder.listener. Because the field is final and
     * assigned here, the null check in onCreate sees this instance.
     */
    public final ListenerHolder.Callback initParamsCallback = 
    new ListenerHolder.Callback(){}
    ;

    /**
     * Reads the saved language code from the "main" preferences and turns it into a Locale with
     * ShareUtils.parseLocale. It returns null when the context is null, the preferences are
     * missing or no "language" value has been saved.
     */
    @Override
    public final Locale resolveLocale(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
            String language = sharedPreferences == null ? null : sharedPreferences.getString("language", null);
            if (language != null) {
                return ShareUtils.parseLocale(language);
            }
        }
        return null;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        HashSet apkSet = a_2.a;
        Log.i("MultiDex", "Installing application");
        // Install secondary dex files only when the VM has no multidex support of its own
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            // Stays false when no ApplicationInfo can be obtained, and then the "install done"
            // message is not logged.
            boolean installed = false;
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    // Receives the directory of the installed APK and the app's private data
                    // directory, both taken from ApplicationInfo.
                    a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                    installed = true;
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Wraps the cause's message into a new unchecked exception, which aborts
                // application startup.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            if (installed) {
                Log.i("MultiDex", "install done");
            }
        }
        // Register each class with its encoded name
        TagLogger.registerTag(SharedInstance.class, "3307060A342404061C070826131F041C");
        TagLogger.registerTag(LanguageCodes.class, "37060103");
        TagLogger.registerTag(FileUtils.class, "210603010A131F0B1C");
        TagLogger.registerTag(CommonUtils.class, "341B1D0D31002313060317");
        TagLogger.registerTag(LogConfig.class, "33071D013E0326080003303E141D142A17013C1202081D");
        TagLogger.registerTag(LicenseManager.class, "3106190B0F02040A061C17360818321B0608");
        TagLogger.registerTag(LicenseInfo.class, "2A061A0D0F02040A061C17360818321B0608");
        TagLogger.registerTag(PermissionRequester.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        TagLogger.registerTag(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        TagLogger.registerTag(PendingAdsRequests.class, "370A0100360911260B1C");
        TagLogger.registerTag(AdsManager.class, "260B1C");
        TagLogger.registerTag(AdUtils.class, "2A0E17253B2A1303060E10360818");
        TagLogger.registerTag(AdmobAdapter.class, "260B020B3D26122A0A0B0D3E131F0801");
        TagLogger.registerTag(ViewfinderView.class, "31060A13390E18030A1D32360201");
        TagLogger.registerTag(ImageDecodeTask.class, "230A0C0B3B023F0A083D1131091705030A");
        TagLogger.registerTag(ShareUtils.class, "261F1F312B0E1A14");
        TagLogger.registerTag(AdNetworkNames.class, "260B1C231B3724240001102D081A0B0A1D");
        TagLogger.registerTag(ChartMarkerView.class, "24070E162B2A1715040A16090E1310");
        TagLogger.registerTag(BaseBottomSheetFragment.class, "250E1C011D080213000237370213132B0605330811211D0E0332021813");
        TagLogger.registerTag(ConsentManager.class, "261F1F363A0A19130A2C0B31011F00270A082F0204");
        TagLogger.registerTag(AppLogs.class, "34070E163A2F130B1F0A16");
        TagLogger.registerTag(AppInitializer.class, "24000209300937171F2B01330211061B0A");
        TagLogger.registerTag(MainInitializer.class, "331D0E07340204261F1F203A0B13000E1B01");
        TagLogger.registerTag(AdPresenterHolder.class, "290E1B0D29023703270A082F0204");
        TagLogger.registerTag(AdsInitializer.class, "260B1C252F173202030A033E1313");
        TagLogger.registerTag(BaseAdRecyclerAdapter.class, "290E1B0D290237032E0B052F131315");
        TagLogger.registerTag(NativeAdHelper.class, "250E010A3A153703270A082F0204");
        TagLogger.registerTag(SaveBitmapToCacheTask.class, "2A23240D2B362424000B010F1519040A1C173015330908060A3A");
        TagLogger.registerTag(SaveBitmapToDownloadsTask.class, "3D37060A38362424000B010F1519040A1C173015330908060A3A");
        TagLogger.registerTag(ScanResult.class, "24000B011C0818130A0110");
        TagLogger.registerTag(ToolbarService.class, "330000083D0604340A1D12360413");
        TagLogger.registerTag(DeviceBootReceiver.class, "230A190D3C023408001B363A04130E190A16");
        TagLogger.registerTag(AppContextHolder.class, "371D060A2B2419091B1D0B330B1315");
        TagLogger.registerTag(ComponentHost.class, "371D0A143E151334070E163A2419030A26093E0013261C160A3C33171404");
        TagLogger.registerTag(ComponentManager.class, "340E19010E1535080B0A2D320611022E1C1D310422061C04");
        TagLogger.registerTag(ExitConfirmDialog.class, "34070E163A");
        TagLogger.registerTag(AiScanProgressDialog.class, "210603010A131F0B1C");
        TagLogger.registerTag(AppLog.class, "361D3C073E093508011B16300B1A021D");
        TagLogger.registerTag(ContextCache.class, "261F1F283006122A0E0105380204");
        TagLogger.registerTag(EventHandler.class, "340C0E0A1D060424000B011E171F");
        TagLogger.registerTag(EventDispatcher.class, "210601001D1E260E0C2E1436");
        TagLogger.registerTag(QrPrinter.class, "29001B0D390E15061B060B312419091B1D0B330B1315");
        TagLogger.registerTag(TalbeFenHolder.class, "371D0028360413091C0A263E0918021D390D3A103E08030B012D");
        TagLogger.registerTag(FilterDataHolder.class, "250E1C01170E0513001D1D19151700020A0A2B");
        TagLogger.registerTag(FindByPicFragment.class, "210601001D1E260E0C29163E001B02011B");
        TagLogger.registerTag(HistoryFragment.class, "290A182C361402081D16222D06110A0A0110");
        TagLogger.registerTag(MainFragment.class, "210E190B2D0E02021C29163E001B02011B");
        TagLogger.registerTag(ScanHistoryFragment.class, "2F00020119151700020A0A2B");
        TagLogger.registerTag(FavoritesActivity.class, "210E190B2D0E02021C2E072B0E000E1B16");
        TagLogger.registerTag(PrivacyPolicyActivity.class, "371D06123E040F3700030D3C1E37041B061236130F");
        TagLogger.registerTag(SettingsActivity.class, "340A1B10360911142E0C1036111F1316");
        TagLogger.registerTag(FindByPicActivity.class, "210601001D1E260E0C2E072B0E000E1B16");
        TagLogger.registerTag(InputCodeContentActivity.class, "2E011F112B2419030A2C0B311313091B2E072B0E000E1B16");
        TagLogger.registerTag(DocScanResultActivity.class, "23000C373C0618350A1C11331337041B061236130F");
        TagLogger.registerTag(MainActivity.class, "2A0E060A1E04020E19061026");
        TagLogger.registerTag(ChooseLanguageActivity.class, "2407000B2C023A060108113E0013260C1B0D290E021E");
        TagLogger.registerTag(BannerAdActivity.class, "25001B10300A34060101012D2612142D0E173A26151306190D2B1E");
        TagLogger.registerTag(PreviewCodeActivity.class, "371D0A1236020124000B011E04020E19061026");
        TagLogger.registerTag(AboutActivity.class, "260D00112B26151306190D2B1E");
        TagLogger.registerTag(ScanResultActivity.class, "340C0E0A0D020512031B253C131F11061B1D");
        TagLogger.registerTag(ScanResultProductActivity.class, "340C0E0A0D020512031B342D0812120C1B253C131F11061B1D");
        TagLogger.registerTag(GuideActivity.class, "201A06003A26151306190D2B1E");
        TagLogger.registerTag(ChooseAppActivity.class, "2407000B2C0237171F2E072B0E000E1B16");
        TagLogger.registerTag(SimpleWebBrowserActivity.class, "34060214330221020D2D16301005021D2E072B0E000E1B16");
        TagLogger.registerTag(ProLicenseUpgradeActivity.class, "371D0028360413091C0A312F0004060B0A253C131F11061B1D");
        TagLogger.registerTag(MlKitScanner.class, "26263C073E0926150008163A140523060E083000");
        TagLogger.registerTag(ZxingScanner.class, "261F1F21270E022400010236151B23060E08300030150E08093A0902");
        TagLogger.registerTag(ChooseAppPresenter.class, "2407000B2C0237171F3F163A1413091B0A16");
        TagLogger.registerTag(FindByPicPresenter.class, "210601001D1E260E0C3F163A1413091B0A16");
        TagLogger.registerTag(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        TagLogger.registerTag(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        TagLogger.registerTag(ScanResultProductPresenter.class, "340C0E0A0D020512031B342D020502011B012D");
        TagLogger.registerTag(ProUpgradePriceAdapter.class, "371D0028360413091C0A2D2B021B260B0E142B0204");
        TagLogger.registerTag(AppListAdapter.class, "261F1F17130E05132E0B052F131315");
        TagLogger.registerTag(LanguageActivity.class, "2B0E01032A0611022E0C1036111F1316");
    }

    /**
     * Starts ToolbarService only when AppEnvironment reports the service as enabled. The force
     * flag and an AppCallbacks(5) are passed through to the controller's startService. When the
     * service is disabled, nothing is started. onCreate calls this with force set to false.
     */
    public final void refreshToolbarService(boolean force) {
        boolean cachedServiceEnabled = AppEnvironment.isServiceEnabled(this);
        ToolbarServiceController controller = ToolbarServiceController.getInstance(this);
        if (cachedServiceEnabled) {
            controller.getClass();
            Intent intent = new Intent(this, ToolbarService.class);
            ToolbarServiceController controller2 = ToolbarServiceController.getInstance(this);
            app.ads.AppCallbacks appCallbacks = 
            new app.ads.AppCallbacks(5);
            controller2.startService(intent, force, appCallbacks);
        } else {
            controller.getClass();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int initialDefault = ShareUtils.defaultValue;
        // Sets the shared log tag and mode before the logging backend is configured below.
        TagLogger.logTag = "QrScanner";
        TagLogger.initialized = false;
        TagLogger.debugEnabled = false;
        TagLogger.logMode = 0;
        // Only this last assignment counts. initialized ends true, so the block below always
        // runs.
        TagLogger.initialized = true;
        if (TagLogger.initialized) {
            TagLogger.logHolder.getClass();
            // Builds a log configuration with the "QrScanner" tag and a config from
            // SdkConfigFactory.createConfig(0), and a printer array holding one k1_2.
            b6.a_2.a_3 configBuilder = new b6.a_2.a_3();
            configBuilder.a = SdkConfigFactory.createConfig(0);
            configBuilder.b = "QrScanner";
            b6.a_2 logConfiguration = configBuilder.a();
            j6.a_2[] printers = {new k1_2()};
            // When b6.d_2.d is already true, h6.a_2.a.d() runs first. The flag is then set and the
            // configuration and printer set are stored in static fields.
            if (b6.d_2.d) {
                h6.a_2.a.d();
            }
            b6.d_2.d = true;
            b6.d_2.b = logConfiguration;
            i8.i_2 printerSet = b6.d_2.c = new i8.i_2(printers);
            b6.d_2.a = new b6.c_2(logConfiguration, printerSet);
        }
        // Debug builds use TagLogger level 1 and release builds use level 4.
        if (AppEnvironment.isDebugBuild(this)) {
            TagLogger.setLogLevel(1);
        } else {
            TagLogger.setLogLevel(4);
        }
        // Double-checked lazy creation of the crash handler singleton under a lock on
        // CrashHandler.class.
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler();
                }
            }
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context applicationContext = getApplicationContext();
        crashHandler.getClass();
        // The previous default handler must be saved before the crash handler is installed. After
        // the replacement, getDefaultUncaughtExceptionHandler would return the crash handler
        // itself.
        CrashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // The context is assigned only after the handler is registered, so a crash in between
        // would reach a handler whose context is still unset.
        crashHandler.context = applicationContext;
        logger = new TagLogger("MainApplication");
        FirebaseTracker firebaseTracker = 
        new FirebaseTracker(this);
        AnalyticsManager instance = AnalyticsManager.getInstance();
        ArrayList<AnalyticsTracker> trackers = 
        new ArrayList<>();
        ArrayList userProperties = 
        new ArrayList();
        // Exactly one tracker, Firebase, is registered, so the warning below does not fire on this
        // path.
        trackers.add(firebaseTracker);
        int size = trackers.size();
        if (size == 0) {
            AnalyticsManager.LOG.error("Please add at least one TrackHandler", null);
        }
        instance.getClass();
        instance.application = this;
        // Each tracker goes into the observers, trackers and listeners lists only if it is not
        // already there. init is called only when the tracker is first added to observers, so
        // repeated registration does not initialize it twice.
        for (AnalyticsTracker tracker : trackers) {
            CopyOnWriteArrayList copyOnWriteArrayList = instance.observers;
            if (!copyOnWriteArrayList.contains(tracker)) {
                tracker.init(instance.application);
                copyOnWriteArrayList.add(tracker);
            }
            CopyOnWriteArrayList copyOnWriteArrayList2 = instance.trackers;
            if (!copyOnWriteArrayList2.contains(tracker)) {
                copyOnWriteArrayList2.add(tracker);
            }
            CopyOnWriteArrayList copyOnWriteArrayList3 = instance.listeners;
            if (!copyOnWriteArrayList3.contains(tracker)) {
                copyOnWriteArrayList3.add(tracker);
            }
            // userProperties is empty at this point, so the first call passes an empty list. A
            // second call follows with the region list.
            tracker.setUserProperties(userProperties);
            ArrayList regionProperties = 
            new ArrayList();
            TelephonyManager telephonyManager = (TelephonyManager)instance.application.getApplicationContext().getSystemService("phone");
            String networkCountryIso;
            String region;
            // A region is taken only when both the SIM country ISO and the network country ISO are
            // non-empty. The network value is upper-cased: for example, "us" becomes "US", and the
            // tracker gets Pair("sim_network_region", "US"). Without telephony or with either
            // value empty, an empty list is passed.
            if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimCountryIso())
                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                region = networkCountryIso.toUpperCase();
            } else {
                region = null;
            }
            if (!TextUtils.isEmpty(region)) {
                regionProperties.add(new Pair("sim_network_region", region));
            }
            tracker.setUserProperties(regionProperties);
        }
        // Logs each name/value pair only if debug was already on, with a null value shown as "".
        // Since userProperties is empty here, the loop body does not run.
        if (instance.debug && userProperties.size() > 0) {
            int i = 0;
            while (i < userProperties.size()) {
                Pair pair = (Pair)userProperties.get(i);
                String name = (String)pair.first;
                String value = (String)pair.second;
                if (value == null) {
                    value = "";
                }
                if (name != null) {
                    String message = StateUtils.concatStrings("Add user properties: ", name, " => ", value);
                    AnalyticsManager.LOG.debug(message);
                }
                i++;
            }
        }
        // Debug mode is switched on only after the property logging above.
        instance.debug = true;
        // If the "th_easytracker" preferences do not yet have has_send_first_open_event, a p1_2
        // runnable built from the manager and 10 is posted to run after 2000 ms.
        if (!instance.lock.owner.application.getSharedPreferences("th_easytracker", 0).getBoolean("has_send_first_open_event", false)) {
            instance.handler.postDelayed(new p1_2(instance, 10), 2000L);
        }
        String packageName = getPackageName();
        TagLogger systemLogger = SystemUtils.logger;
        // The process name is cached in SystemUtils.cachedValue. It is resolved only on the first
        // call, and again later only if resolution yielded null.
        String processName = SystemUtils.cachedValue;
        if (processName == null) {
            // Resolve the current process name from /proc, falling back to the running process list
            BufferedReader reader = null;
            try {
                // Linux exposes a process's command line in this file as NUL-separated arguments.
                // The first argument is the process name.
                String cmdlinePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
                FileInputStream fileInputStream = new FileInputStream(cmdlinePath);
                // ISO-8859-1 maps each byte to exactly one char, so the character loop copies the
                // bytes unchanged.
                Charset charset = StandardCharsets.ISO_8859_1;
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
                reader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = reader.read();
                    // Stops at the first NUL (0) or at end of stream (-1), keeping only the first
                    // argument. For example, "com.app\0" yields "com.app".
                    if (read <= 0) {
                        break;
                    }
                    sb.append((char)read);
                }
                processName = sb.toString();
            } catch (IOException e) {
                // If reading fails, processName is set to null so the ActivityManager fallback
                // below runs.
                systemLogger.error(null, e);
                processName = null;
            } finally {
                // Called in finally with the reader, which is still null if opening the file
                // threw.
                k1_2.e(reader);
            }
            // Fallback: scans the running app processes for the entry whose pid matches this
            // process. If none matches, processName stays empty or null.
            if (TextUtils.isEmpty(processName)) {
                systemLogger.warn("Fail to get process name by /proc/{pid}/cmdline, fallback to list all process mode!", null);
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager)getSystemService("activity");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> it2 = runningAppProcesses.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            ActivityManager.RunningAppProcessInfo next = it2.next();
                            if (next.pid == myPid) {
                                processName = next.processName;
                                break;
                            }
                        }
                    }
                }
            }
            SystemUtils.cachedValue = processName;
        }
        // All remaining setup runs only in the process named after the package. Secondary
        // processes, whose names differ, skip it.
        if (packageName.equals(processName)) {
            LicenseStore licenseStore = LicenseStore.getInstance(this);
            ListenerHolder.Callback callback = this.initParamsCallback;
            licenseStore.getClass();
            // Module setup needs the callback. A null callback falls through to the
            // IllegalArgumentException at the end.
            if (callback != null) {
                ListenerHolder.listener = callback;
                ArrayList arrayList4 = new ArrayList();
                this.modules = arrayList4;
                // Modules are created in this order, and each later dispatch loop walks them in
                // the same order.
                arrayList4.add(new AppInitializer());
                this.modules.add(new VersionRecorder());
                this.modules.add(new MainInitializer());
                this.modules.add(new AdsInitializer());
                Iterator it3 = this.modules.iterator();
                while (it3.hasNext()) {
                    ((
                    AppLifecycle)it3.next()).onCreate(this);
                }
                SharedPreferences sharedPreferences2 = getSharedPreferences("main", 0);
                // A stored version_code of 0 or less, including a missing value, counts as a fresh
                // install.
                boolean freshInstall = (sharedPreferences2 == null ? 0 : sharedPreferences2.getInt("version_code", 0)) <= 0;
                // Compared against the stored version_code. For example, stored 20100 gives 20217
                // > 20100, so onUpgrade(this, 20100) runs. Stored 20217 runs neither hook.
                int currentVersionCode = 20217;
                if (freshInstall) {
                    logger.debug("Fresh install");
                    int installDefault = ShareUtils.defaultValue;
                    Iterator it4 = this.modules.iterator();
                    // onInstall runs for each module before 20217 is written as version_code, so
                    // the next start is no longer treated as fresh.
                    while (it4.hasNext()) {
                        ((
                        AppLifecycle)it4.next()).onInstall(this);
                    }
                    SharedPreferences sharedPreferences3 = getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = null;
                    if (sharedPreferences3 != null) {
                        editor = sharedPreferences3.edit();
                    }
                    if (editor != null) {
                        editor.putInt("version_code", 20217);
                        editor.apply();
                    }
                } else {
                    SharedPreferences sharedPreferences4 = getSharedPreferences("main", 0);
                    int previousVersionCode = sharedPreferences4 == null ? 0 : sharedPreferences4.getInt("version_code", 0);
                    int upgradeDefault = ShareUtils.defaultValue;
                    // onUpgrade receives the previously stored code. Equal or higher stored values
                    // skip it.
                    if (currentVersionCode > previousVersionCode) {
                        Iterator it5 = this.modules.iterator();
                        while (it5.hasNext()) {
                            ((
                            AppLifecycle)it5.next()).onUpgrade(this, previousVersionCode);
                        }
                    }
                }
                logger.debug("Init Remote Config");
                // Marks remote config as refreshing before the settings and defaults tasks start.
                FrcManager.refreshing = true;
                Object remoteConfigLogger = RemoteConfigLogger.logger;
                SharedPreferences sharedPreferences5 = getSharedPreferences("main", 0);
                // Defaults to -1 when no user_random_number has been stored.
                // fresh_install_version_code defaults to 0 below.
                int userRandomNumber = sharedPreferences5 == null ? -1 : sharedPreferences5.getInt("user_random_number", -1);
                String region = ShareUtils.getRegion(this);
                int globalChannel = ChannelUtils.getGlobalChannel();
                // Partner names are derived separately from the global channel and from the
                // channel loaded from this context.
                String partnerName = StateUtils.getPartnerName(globalChannel);
                int loadChannelId = ChannelUtils.loadChannelId(this);
                String partnerName2 = StateUtils.getPartnerName(loadChannelId);
                long installTime = AppEnvironment.getInstallTime(this);
                SharedPreferences sharedPreferences6 = getSharedPreferences("main", 0);
                int freshInstallVersionCode = sharedPreferences6 == null ? 0 : sharedPreferences6.getInt("fresh_install_version_code", 0);
                // Bundles the values used for remote config: user random number, region, both
                // partner names, install time and fresh-install version code.
                ConfigSettings configSettings = new ConfigSettings(userRandomNumber, region, partnerName, partnerName2, installTime, freshInstallVersionCode);
                RemoteConfigManager2 instance2 = RemoteConfigManager2.getInstance();
                ApplicationHolder applicationHolder = 
                new ApplicationHolder(this);
                instance2.getClass();
                RemoteConfigComponents components = 
                new RemoteConfigComponents(instance2, configSettings, applicationHolder);
                // The callback is set before the RemoteConfigInstance is created and configured.
                FrcManager.callback = new RemoteConfigInitializer(components);
                FrcManager.frc = new RemoteConfigInstance(this);
                // Fetch timeout 10 s, minimum fetch interval 1 s.
                RemoteConfigInstance settingsFrc = FrcManager.frc;
                settingsFrc.getClass();
                // Runs on the remote config instance's executor and yields a Task that is joined
                // below with the defaults task.
                Task settingsTask = Tasks.call(settingsFrc.executor, () -> settingsFrc.setConfigSettings(10L, 1L));
                RemoteConfigInstance defaultsFrc = FrcManager.frc;
                Context frcContext = defaultsFrc.context;
                HashMap<String, String> defaults = new HashMap<>();
                try {
                    Resources resources = frcContext.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        // XmlPullParser event types used below: 1 is END_DOCUMENT, 2 is START_TAG,
                        // 3 is END_TAG and 4 is TEXT. The loop runs until the end of the document.
                        XmlPullParser xml = resources.getXml(R.xml.firebase_remote_config_default);
                        int eventType = xml.getEventType();
                        String currentTag = null;
                        String key = null;
                        String value = null;
                        for (; eventType != 1; eventType = xml.next()) {
                            if (eventType == 2) {
                                currentTag = xml.getName();
                            } else if (eventType == 3) {
                                // At each closing entry tag, the pair is stored only if both key
                                // and value were seen. For example, an entry with key k and value
                                // v adds k=v. Both are then reset so a half-filled entry cannot
                                // leak into the next one.
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Clearing the tag on every end tag means that text found after a
                                // closing tag is not assigned to key or value.
                                currentTag = null;
                            } else if (eventType == 4 && currentTag != null) {
                                // Text under key or value fills the pending pair. Text under any
                                // other open tag only logs a warning.
                                switch (currentTag) {
                                    case "key":
                                        key = xml.getText();
                                        break;
                                    case "value":
                                        value = xml.getText();
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                        break;
                                }
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e4) {
                    // A parse error is logged, not rethrown. Entries collected before the error
                    // stay in defaults.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e4);
                }
                Task defaultsTask;
                ConfigSnapshot defaultsContainer = null;
                try {
                    Date fetchTime = new Date(0L);
                    new JSONObject();
                    Date templateTime = new Date(0L);
                    JSONArray abtExperiments = new JSONArray();
                    JSONObject personalizationMetadata = new JSONObject();
                    JSONArray rolloutMetadata = new JSONArray();
                    // The collected key/value map becomes the JSON configs wrapped in a
                    // ConfigSnapshot. An empty map gives an empty snapshot.
                    JSONObject configs = new JSONObject(defaults);
                    defaultsContainer = new ConfigSnapshot(configs);
                } catch (RuntimeException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                }
                // If building the snapshot threw, no defaults are cached and the defaults task is
                // an already completed task with a null result.
                if (defaultsContainer == null) {
                    defaultsTask = Tasks.forResult(null);
                } else {
                    // The snapshot is stored in the default cache synchronously. The task that
                    // follows only maps the completed result to null on ad.q_2.INSTANCE.
                    defaultsFrc.defaultCache.put(defaultsContainer);
                    defaultsTask = Tasks.forResult(defaultsContainer).onSuccessTask(ad.q_2.INSTANCE, container -> Tasks.forResult(null));
                }
                FrcManager.log.debug("setConfigSettingsTask and setDefaultTask");
                // LanguageResourceHelper is called once both the settings task and the defaults
                // task have finished. whenAllComplete completes whether each task succeeded or
                // failed.
                Tasks.whenAllComplete(settingsTask, defaultsTask).addOnCompleteListener(
                new LanguageResourceHelper()
                );
                Application application = AppHolder.application;
                TagLogger installLogger = InstallSourceLogger.logger;
                installLogger.debug("==> recordInstallSource");
                SharedPreferences remoteConfigPreferences = application.getSharedPreferences("app_remote_config", 0);
                // The install source is recorded once. Any stored value other than "unknown" is
                // only logged. Otherwise an InstallReferrerClient connects with a listener that
                // receives the application and the client.
                if (!"unknown".equals(remoteConfigPreferences != null
                        ? remoteConfigPreferences.getString("install_source", "unknown")
                        : "unknown")) {
                    StringBuilder builder = new StringBuilder("Already record install source. Value: ");
                    SharedPreferences recordedPreferences = application.getSharedPreferences("app_remote_config", 0);
                    LogHelper.appendAndLog(builder,
                            recordedPreferences != null ? recordedPreferences.getString("install_source", "unknown")
                            : "unknown", installLogger);
                } else {
                    InstallReferrerClient client = InstallReferrerClient.newBuilder(application).build();
                    client.startConnection(new InstallReferrerListener(application, client));
                }
                // Double-checked lazy creation of the permission manager holder singleton.
                if (PermissionManagerHolder.instance == null) {
                    synchronized (PermissionManagerHolder.class) {
                        if (PermissionManagerHolder.instance == null) {
                            PermissionManagerHolder.instance = new PermissionManagerHolder();
                        }
                    }
                }
                PermissionManagerHolder permissionManagerHolder = PermissionManagerHolder.instance;
                IntroUtils.IntroSlide introSlide = 
                new IntroUtils.IntroSlide(this);
                int[] iArr = 
                IntroUtils.emptyIntArray;
                permissionManagerHolder.getClass();
                PermissionUtilFactory permissionFactory = permissionManagerHolder.permissionManager;
                // The app name provider is assigned only the first time. Later calls take the
                // other branch and leave the existing provider in place.
                if (permissionFactory.appNameProvider != null) {
                    SharedInstance sharedInstance = SharedInstance.getInstance();
                    new IllegalStateException("Avoid call init multiple times!");
                    sharedInstance.getClass();
                } else {
                    permissionFactory.appNameProvider = introSlide;
                }
                ArrayList<Integer> requestedTypes = new ArrayList<>();
                // Copies the first four entries of IntroUtils.emptyIntArray as the requested
                // types.
                for (int i = 0; i < 4; i++) {
                    requestedTypes.add(Integer.valueOf(iArr[i]));
                }
                PermissionUtil permissionUtil = PermissionUtilFactory.getPermissionUtil();
                ArrayList<Integer> enabledTypes = new ArrayList<>();
                Set enabledPackages = permissionUtil.getEnabledPackages();
                // Keeps only the requested types found in the set from getEnabledPackages, in
                // requested order. For example, requested [a, b, c, d] with only b and d present
                // gives [b, d].
                if (requestedTypes.size() > 0) {
                    for (Integer type : requestedTypes) {
                        int intValue = type;
                        if (enabledPackages.contains(intValue)) {
                            enabledTypes.add(Integer.valueOf(intValue));
                        }
                    }
                }
                ArrayList requests = new ArrayList();
                // Creates one PermissionRequest2 per kept type. Each request's state is a
                // FacebookInitAction that holds the util and the request.
                for (Integer type : enabledTypes) {
                    int intValue = type;
                    PermissionRequest2 permissionRequest2 = new PermissionRequest2(permissionUtil, intValue);
                    permissionRequest2.state = new FacebookInitAction(permissionUtil, permissionRequest2);
                    requests.add(permissionRequest2);
                }
                // force is false here, so the toolbar service is started without forcing, and only
                // when it is enabled.
                refreshToolbarService(false);
                int adjustDefault = ShareUtils.defaultValue;
                AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
                // The Adjust log level follows the same debug-build check used for TagLogger:
                // DEBUG in debug builds, WARN otherwise.
                adjustConfig.setLogLevel(AppEnvironment.isDebugBuild(this) ? LogLevel.DEBUG : LogLevel.WARN);
                // The "dcid" session parameter is added before Adjust.onCreate, so it is already
                // set when the SDK starts.
                Adjust.addSessionCallbackParameter("dcid", DeviceIdProvider.getDeviceId(this));
                Adjust.onCreate(adjustConfig);
                // Registered after Adjust.onCreate so the tracker receives activity lifecycle
                // events once the SDK is configured.
                registerActivityLifecycleCallbacks(new AdjustLifecycleTracker());
                return;
            }
            // Reached only when initParamsCallback is null, and only in the main process.
            throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
        }
    }
}
