package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.barcode.BarcodeOptionsLoader;
import app.log.TagLogger;

/**
 * Starts the notification-bar service. From Android 8 it must be started as a foreground
 * service; the system may refuse that while the app is in the background, which the callback
 * hears as false.
 */
public final class ToolbarServiceController {
    public static final TagLogger logger = new TagLogger("ToolbarServiceController");
    public static volatile ToolbarServiceController instance;
    public final Context context;

    public static ToolbarServiceController getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarServiceController.class) {
                if (instance == null) {
                    instance = new ToolbarServiceController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ToolbarServiceController(Context context) {
        this.context = context;
    }

    /**
     * With force, a running service is stopped first, so it starts afresh.
     */
    public final void startService(Intent intent, boolean force, BarcodeOptionsLoader.Callback callback) {
        boolean success;
        try {
            if (force) {
                context.stopService(intent);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            success = true;
        } catch (IllegalStateException | SecurityException e) {
            logger.error("Fail to start service " + intent.getComponent(), e);
            success = false;
        }
        if (callback != null) {
            callback.onBarcodeOptionsResult(success);
        }
    }
}
