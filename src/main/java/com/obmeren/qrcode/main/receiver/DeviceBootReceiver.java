/*
 * Reacts only to ACTION_BOOT_COMPLETED, ignoring null and other intents. It starts ToolbarService
 * through ToolbarServiceController only when the stored notification-bar setting is on; otherwise
 * nothing is started.
 */
package com.obmeren.qrcode.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.TagLogger;
import app.util.ToolbarServiceController;
import prefs.NotificationBarPrefs;

import com.obmeren.qrcode.main.service.ToolbarService;

/**
 * After the device boots, puts the notification-bar shortcuts back when that setting is on.
 */
public class DeviceBootReceiver extends BroadcastReceiver {
    public static final TagLogger logger = TagLogger.forClass(DeviceBootReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        // The setting is read fresh on each boot, so whatever setToolbarEnabled last stored
        // decides what happens at the next boot.
        boolean enabled = NotificationBarPrefs.isEnabled(context);
        logger.debug("Boot completed, notification bar enabled: " + enabled);
        if (enabled) {
            ToolbarServiceController.getInstance(context)
                    .startService(new Intent(context, ToolbarService.class), false, null);
        }
    }
}
