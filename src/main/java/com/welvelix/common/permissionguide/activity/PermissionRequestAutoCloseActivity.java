/*
 * Opens the system settings screen for one special permission and closes itself around that visit.
 * onCreate reads the permission key from the launching intent and picks a strategy from the static
 * map. The first onResume marks the strategy launched, opens its settings screen and schedules a
 * delayed action on the main-thread handler; a later resume, such as coming back from settings,
 * finishes the activity. recheckPermission starts this activity again once the permission reads as
 * granted, and otherwise re-posts a delayed action after 200 ms.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.i1_2;

import app.dispatch.DeferredAction;
import app.log.TagLogger;
import app.mvp.Presenter;
import analytics.tracker.AnalyticsManager;
import permission.PermissionHelper;

import listener.FinishOnClickListener;

import mvp.PresenterActivity;

import providers.Provider;

import ui.AllFilesStrategyProvider;
import ui.ExactAlarmStrategyProvider;
import ui.NotificationStrategyProvider;
import ui.OverlayStrategyProvider;
import ui.UsageAccessStrategyProvider;

import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class PermissionRequestAutoCloseActivity extends PresenterActivity<Presenter> {
    /**
     * Maps each accepted value of the permission extra to a provider of its strategy. The
     * all-files entry exists only on Android 11 (R) and up, and the exact-alarm entry only on
     * Android 12 (S) and up. On older devices those keys are absent, so onCreate throws for them.
     */
    public static final java.util.HashMap<String, Provider<PermissionStrategy>> strategies =
            new HashMap<String, Provider<PermissionStrategy>>() {{
                put("usage_stats", new UsageAccessStrategyProvider());
                put("float_window", new OverlayStrategyProvider());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    put("manage_all_file", new AllFilesStrategyProvider());
                }
                put("enable_notification", new NotificationStrategyProvider());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    put("exact_alarm", new ExactAlarmStrategyProvider());
                }
            }};

    /**
     * Bound to the main looper, so actions posted here run on the UI thread; onDestroy clears
     * every pending one.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Key read from the launching intent; it is passed on when recheckPermission relaunches this
     * activity and is sent with the failure analytics event.
     */
    public String permission;
    /**
     * Chosen in onCreate; its launched flag decides in onResume whether to open settings or to
     * finish.
     */
    public PermissionStrategy strategy;

    /**
     * Does nothing once the activity is finishing. When the strategy reports the permission
     * granted, it starts this activity again with the same key; otherwise it posts another delayed
     * action on the handler 200 ms later, which onDestroy would remove if still pending.
     */
    public static void recheckPermission(PermissionRequestAutoCloseActivity activity) {
        if (!activity.isFinishing()) {
            if (activity.strategy.isGranted(activity)) {
                Intent immediate = new Intent(activity, PermissionRequestAutoCloseActivity.class);
                immediate.putExtra(EXTRA_PERMISSION, activity.permission);
                activity.startActivity(immediate);
            } else {
                activity.handler.postDelayed(new i1_2(activity, 9), 200L);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        View contentView = findViewById(R.id.root);
        contentView.setOnClickListener(new FinishOnClickListener(this, 8));

        permission = getIntent().getStringExtra(EXTRA_PERMISSION);
        Provider<PermissionStrategy> provider = strategies.get(permission);
        // A missing extra or a key absent from the map, including the API-gated keys on older
        // devices, throws here before any strategy is set.
        if (provider == null) {
            throw new RuntimeException(String.format("permission[%s] is not support", permission));
        }
        strategy = provider.get();
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message, so no delayed action runs after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume launched is false and the settings screen opens; the resume that
        // follows the return from settings finds it true and closes the activity.
        if (strategy.launched) {
            finish();
        } else {
            try {
                // Set before opening settings so that the resume on coming back already sees true.
                strategy.launched = true;
                strategy.openSettings(this);
                handler.postDelayed(new DeferredAction(this, 8), 200L);
            } catch (Exception e) {
                // Any exception while opening settings, for example no activity handling the
                // intent, is reported as an analytics event carrying the permission key, and the
                // activity closes instead of crashing.
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("permission", permission);
                analyticsManager.sendEvent("jump_to_permission_auto_close_failed", params);
                finish();
            }
        }
    }

    /**
     * One special permission: openSettings starts the screen where the user grants it, isGranted
     * reads its current state, and launched records whether this strategy has already opened its
     * screen.
     */
    public abstract static class PermissionStrategy {
        public boolean launched = false;

        public abstract void openSettings(Activity activity);

        public abstract boolean isGranted(Activity activity);
    }

    public static final class UsageAccessStrategy extends PermissionStrategy {
        public UsageAccessStrategy(int i) {}

        @SuppressWarnings("deprecation")
        @Override
        public final void openSettings(Activity activity) {
            // First tries the stock Settings usage-access component with the app's package URI. If
            // that explicit component does not resolve, it sends the plain action with the URI. If
            // anything throws, it retries the action without a URI.
            try {
                String packageName = activity.getPackageName();
                Uri uri = Uri.parse("package:" + packageName);
                Intent immediate = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri);
                immediate.setComponent(
                        new ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings$AppUsageAccessSettingsActivity"
                        )
                );
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager.resolveActivity(immediate, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(immediate);
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri));
                }
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
            // After the launch, guide type 4 is shown on Android 10 (Q) and later and type 3
            // before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CommonGuideDialogActivity.showGuideByType(4, activity);
            } else {
                CommonGuideDialogActivity.showGuideByType(3, activity);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean isGranted(Activity activity) {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            // Android 10 and later use unsafeCheckOpNoThrow in place of the deprecated
            // checkOpNoThrow. Only MODE_ALLOWED counts as granted, so MODE_DEFAULT and
            // MODE_IGNORED both read as not granted.
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    appOpsManager.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            Process.myUid(),
                            activity.getPackageName()
                    ) :
                    appOpsManager.checkOpNoThrow(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            Process.myUid(),
                            activity.getPackageName()
                    );
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class OverlayStrategy extends PermissionStrategy {
        public OverlayStrategy(int i) {}

        @Override
        public final void openSettings(Activity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent immediate = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            activity.startActivity(immediate);

            // The version split is the reverse of the usage-access strategy's: type 3 on Android
            // 11 (R) and later, type 4 before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CommonGuideDialogActivity.showGuideByType(3, activity);
            } else {
                CommonGuideDialogActivity.showGuideByType(4, activity);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean isGranted(Activity activity) {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            // Same app-ops check as the usage-access strategy, applied to the system-alert-window
            // op.
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    appOpsManager.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            Process.myUid(),
                            activity.getPackageName()
                    ) :
                    appOpsManager.checkOpNoThrow(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            Process.myUid(),
                            activity.getPackageName()
                    );
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class AllFilesStrategy extends PermissionStrategy {
        public AllFilesStrategy(int i) {}

        @RequiresApi(api = Build.VERSION_CODES.R)
        @Override
        public final void openSettings(Activity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            // Targets the stock Settings all-files screen explicitly. When that component does not
            // resolve, the fallback sends the action with the package URI and the DEFAULT
            // category.
            intent.setComponent(
                    new ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings$AppManageExternalStorageActivity")
            );
            PackageManager pm = activity.getPackageManager();
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent);
            } else {
                activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                                .addCategory("android.intent.category.DEFAULT")
                );
            }
            CommonGuideDialogActivity.showGuideByType(4, activity);
        }

        @RequiresApi(api = Build.VERSION_CODES.R)
        @Override
        public final boolean isGranted(Activity activity) {
            return Environment.isExternalStorageManager();
        }
    }

    public static final class NotificationStrategy extends PermissionStrategy {
        public NotificationStrategy(int i) {}

        @Override
        public final void openSettings(Activity activity) {
            // On Android 8 (O) and later opens the app's notification settings, falling back to
            // the app details page if that launch throws; older versions go straight to app
            // details. Unlike the other strategies, it shows no guide dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public final boolean isGranted(Activity activity) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reports whether notifications are enabled for the app as a whole, not per channel.
            return manager.areNotificationsEnabled();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static final class ExactAlarmStrategy extends PermissionStrategy {
        public ExactAlarmStrategy(int i) {}

        @Override
        public final void openSettings(Activity activity) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuideByType(4, activity);
        }

        @Override
        public final boolean isGranted(Activity activity) {
            // Reads the helper's logger; the value itself is not used.
            TagLogger logger = PermissionHelper.LOGGER;
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            return alarmManager.canScheduleExactAlarms();
        }
    }

    /**
     * Intent extra key: onCreate reads it, and recheckPermission writes it when relaunching.
     */
    private static final String EXTRA_PERMISSION = "aola:permission";
}
