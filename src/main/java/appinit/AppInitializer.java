/*
 * Wires up app-wide services at process start. onCreate stores the application context, then in
 * order keeps a per-user random number, configures the update controllers, points LogStorage at a
 * log-directory provider, and sets up push preferences, the messaging token request and the push
 * notification channel. onInstall records the install time. The context field is state shared with
 * LogDirProvider, which reads it only when asked for a directory, so it must be assigned before
 * log storage uses the provider.
 */
package appinit;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.activity.c0_2;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obmeren.qrcode.application.MainApplication;
import com.welvelix.common.appupdate.UpdateByGPController;

import java.io.File;
import java.util.Random;

import appcore.CoreApp;
import app.log.ActivityTracker;
import app.log.TagLogger;
import channel.ChannelDefaults;
import compat.NotificationApi;
import app.dispatch.MultiActionRunnable;
import app.dispatch.MultiplexCallback;
import app.logs.LogStorage;
import notifychannel.ChannelFactory;
import push.Preferences;
import push.TokenCompleteListener;
import app.remoteconfig.RemoteConfigManager2;
import app.util.SystemUtils;
import androidx.core.content.ContextCompat;
import tokens.TokenSource;
import app.update.ConfigFetchCallback;
import app.update.UpdateController;
import app.notify.NotifyConfig;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The class that initializes the module that needs to be initialized in the Application.
 */
public final class AppInitializer extends AppLifecycleAdapter {

    /**
     * Stays null until onCreate runs, and LogDirProvider dereferences it without a null check.
     */
    public Context context;
    public final AppInitializer.LogDirProvider logDirProvider = new AppInitializer.LogDirProvider();

    static {
        TagLogger.forClass(AppInitializer.class);
    }

    @Override
    public void onMainCreate(MainApplication application) {}

    @Override
    public void onCreate(Application application) {
        Context appContext = application.getApplicationContext();
        this.context = appContext;
        initRandomNumber(application);
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        int defaultChannel = ChannelDefaults.value;
        initUpdateController(application);
        initLogStorage(application);
        initNotificationInstance(application);
    }

    @Override
    public void onMainAttach(MainApplication application) {}

    @Override
    public void onInstall(Application application) {
        // Epoch milliseconds, stored in the private "main" file with apply(), so the disk write
        // finishes in the background; if getSharedPreferences yields null the value is dropped.
        long now = System.currentTimeMillis();
        SharedPreferences prefs = application.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putLong("install_time", now);
            editor.apply();
        }
    }

    /**
     * Keeps a stable number in 0..99 per install, with -1 as the missing-key marker: a first run
     * reads -1, draws say 42 and stores it, and later runs read 42 and stop at the test. The
     * number is only persisted, never returned, and when prefs is null a value is drawn but not
     * saved.
     */
    private void initRandomNumber(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("main", 0);
        int userRandomNumber = prefs != null ? prefs.getInt("user_random_number", -1) : -1;
        if (userRandomNumber < 0) {
            userRandomNumber = new Random().nextInt(100);
            SharedPreferences prefs2 = application.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = prefs2 == null ? null : prefs2.edit();
            if (editor != null) {
                editor.putInt("user_random_number", userRandomNumber);
                editor.apply();
            }
        }
    }

    private void initUpdateController(Application application) {
        // The NotifyConfig gets a white accent colour and the update channel name. Its versionCode
        // is filled from the app's own package info only while it still holds 0, and stays 0 when
        // SystemUtils returns null.
        UpdateController controller = UpdateController.getInstance();

        NotifyConfig config = new NotifyConfig();
        Context appContext = application.getApplicationContext();

        ContextCompat.getColor(application, R.color.transparent);
        config.accentColor = ContextCompat.getColor(application, R.color.white);

        config.channelName = "com_AppUpdateNotify";
        if (config.versionCode == 0) {
            SystemUtils.AppVersion appVersion = SystemUtils.getAppVersionInfo(appContext, appContext.getPackageName());
            if (appVersion != null) config.versionCode = appVersion.versionCode;
        }

        controller.context = application.getApplicationContext();
        controller.appInfo = config;
        controller.cache = controller.new CacheLocator();
        UpdateByGPController gpController = UpdateByGPController.getInstance();
        gpController.context = application.getApplicationContext();
        // ProcessLifecycleOwner dispatches process-wide lifecycle events, so the Google Play
        // controller follows the whole app moving between foreground and background rather than a
        // single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(gpController);
        // If remote config is already ready, the latest version info loads at once; a
        // ConfigFetchCallback bound to the same controller is then added to the remote config
        // listeners.
        if (RemoteConfigManager2.getInstance().ready) controller.loadLatestVersionInfo();
        RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
        ConfigFetchCallback configFetchCallback = new ConfigFetchCallback(controller);
        remoteConfig.listeners.add(configFetchCallback);
    }

    private void initLogStorage(Application application) {
        // Installs logDirProvider as the shared storage's listener and sets its dirty flag; a null
        // provider throws IllegalArgumentException before either field changes.
        LogStorage logStorage = LogStorage.getInstance(application);
        LogStorage.LogStorageListener listener = this.logDirProvider;
        if (listener == null) {
            throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
        } else {
            logStorage.listener = listener;
            logStorage.dirty = true;
        }
    }

    private void initNotificationInstance(Application application) {
        // Static Preferences fields receive a ContextHolder around the application and a new c0_2
        // before the token request below starts.
        Preferences instance = Preferences.getInstance(application);
        ContextHolder contextHolder = new ContextHolder(application);
        c0_2 activityHelper = new c0_2();
        Preferences.logger.debug("==> init");
        Preferences.supportedLanguages = contextHolder;
        Preferences.activityHelper = activityHelper;

        com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(CoreApp.getDefault());
        }
        TokenSource tokenSource = messaging.b;
        Task task;
        if (tokenSource != null) {
            task = tokenSource.fetchToken();
        } else {
            // No token source yet: fetch the token on the messaging executor
            TaskCompletionSource source = new TaskCompletionSource<>();
            MultiActionRunnable runnable = new MultiActionRunnable(8, messaging, source);
            messaging.h.execute(runnable);
            task = source.getTask();
        }
        // Both branches yield a token Task; completion goes to a TokenCompleteListener bound to
        // the Preferences instance, and failures also reach a MultiplexCallback.
        task.addOnCompleteListener(new TokenCompleteListener(instance)).addOnFailureListener(new MultiplexCallback(9));

        // Notification channels exist only from API 26, so older devices skip this; a null
        // NotificationManager is tolerated.
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = instance.context;
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService("notification");
            if (notificationManager != null) {
                NotificationApi.ensureLoaded();
                notificationManager.createNotificationChannel(ChannelFactory.create(context.getString(R.string.channel_name_push)));
            }
        }
    }

    /**
     * Puts logs under the external files dir, or the cache dir when that is unavailable.
     */
    final class LogDirProvider implements LogStorage.LogStorageListener {
        /**
         * getExternalFilesDir returns null when shared storage is unavailable, so the cache dir is
         * used instead; either way "logs" is appended, giving <files dir>/logs or <cache
         * dir>/logs. Only the path string is built here.
         */
        @Override
        public String getLogDir() {
            Context context = AppInitializer.this.context;
            File externalFilesDir = context.getExternalFilesDir(null);
            String path = externalFilesDir == null ? context.getCacheDir().toString() : externalFilesDir.toString();
            String dir = path + File.separator + "logs";
            return dir;
        }
    }
}
