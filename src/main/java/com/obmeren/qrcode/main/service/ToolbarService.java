/*
 * Runs as a foreground service whose single ongoing notification carries the shortcuts. onCreate
 * sets up the channel, enters the foreground and registers a locale receiver. onStartCommand
 * re-checks the stored setting and either stops the service or re-posts the notification, and
 * onDestroy undoes the receiver and the foreground state. setToolbarEnabled is the entry point for
 * toggling: it writes the setting before starting the service, so onStartCommand sees the new
 * value.
 */
package com.obmeren.qrcode.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.log.TagLogger;
import app.util.ToolbarServiceController;
import prefs.NotificationBarPrefs;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Keeps the scan shortcuts (scan, create, flashlight) in the notification bar while the
 * notification-bar setting is on. Each shortcut opens MainActivity with its jump action.
 */
public class ToolbarService extends Service {
    public static final TagLogger logger = TagLogger.forClass(ToolbarService.class);
    public static final String CHANNEL_ID = "notification_toolbar";
    /**
     * startForeground and updateToolbar's notify use the same id, so an update replaces the
     * foreground notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 20001;

    /**
     * Set in onCreate and cleared in onDestroy, where the null check keeps the receiver from being
     * unregistered twice.
     */
    public RefreshTask refreshTask;

    /**
     * Saves the setting and starts or stops the service to match it.
     */
    public static void setToolbarEnabled(Context context, boolean enabled) {
        NotificationBarPrefs.setEnabled(context, enabled);
        Intent intent = new Intent(context, ToolbarService.class);
        if (enabled) {
            ToolbarServiceController.getInstance(context).startService(intent, false, null);
        } else {
            context.stopService(intent);
        }
    }

    public static void setNotificationBarEnabled(Context context, boolean enabled) {
        setToolbarEnabled(context, enabled);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android 8.0 (API 26) and later need the channel to exist before a notification is posted
        // on it, so the channel is created before startForeground.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.text_notification_bar), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        startForeground(NOTIFICATION_ID, buildNotification());
        // The labels follow the app's language, so they are rebuilt when the locale changes.
        refreshTask = new RefreshTask(this);
        registerReceiver(refreshTask, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the setting was turned off before this start arrives, the service stops itself and
        // returns START_NOT_STICKY so the system does not recreate it. Otherwise START_STICKY asks
        // the system to recreate the service after it is killed.
        if (!NotificationBarPrefs.isEnabled(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        updateToolbar();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (refreshTask != null) {
            unregisterReceiver(refreshTask);
            refreshTask = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void updateToolbar() {
        logger.debug("updateToolbar");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    /**
     * The content tap and the first action both use action_jump_scan with request code 0, so they
     * resolve to the same PendingIntent.
     */
    public final Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_vector_tab_scan)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.start_scan))
                .setContentIntent(jumpIntent("action_jump_scan", 0))
                .addAction(R.drawable.ic_vector_tab_scan, getString(R.string.start_scan), jumpIntent("action_jump_scan", 0))
                .addAction(R.drawable.ic_vector_tab_create, getString(R.string.title_create_code), jumpIntent("action_jump_create", 1))
                .addAction(R.drawable.ic_vector_flashlight_on, getString(R.string.flash_light), jumpIntent("action_jump_light", 2))
                .setOngoing(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    private PendingIntent jumpIntent(String action, int requestCode) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each shortcut has its own action and request code (0, 1, 2), so the system keeps
        // separate PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one, and
        // FLAG_IMMUTABLE is set because Android 12 and later reject PendingIntents that give no
        // mutability flag.
        return PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Rebuilds the notification on the main thread when the system locale changes.
     */
    public static final class RefreshTask extends BroadcastReceiver {
        public static final int INIT_STATE = 0;
        public final ToolbarService this$0;
        public final Handler handler = new Handler(Looper.getMainLooper());

        public RefreshTask(ToolbarService service) {
            this.this$0 = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The work is posted to a Handler on the main looper, so it runs on the main thread
            // after onReceive has returned.
            handler.post(new androidx.activity.k_2(this, 9));
        }
    }
}
