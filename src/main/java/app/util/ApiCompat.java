package app.util;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.media.MediaPlayer;

/**
 * Wraps the methods/classes which are implemented in the different version of SDK.
 */
public final class ApiCompat {

    /**
     * The intent cannot be modified by whoever fires it. With request code 0, an equal intent maps
     * to the same PendingIntent. getForegroundService requires API 26.
     */
    public static PendingIntent createForegroundPendingIntent(Context context, Intent intent) {
        int flags = PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static void disableLights(NotificationChannel mediaChannel) {
        mediaChannel.enableLights(false);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Other apps may send broadcasts to this receiver. Context.RECEIVER_EXPORTED requires API
        // 33.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    // From ColorSpace, it needs at least API level 26.
    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace preferred) {
        opts.inPreferredColorSpace = preferred;
    }

    /**
     * Clips the given subregion out of the canvas.
     *
     * <p> Canvas.clipOutRect needs support of API level 26.</p>
     *
     * @param canvas    to tune its region
     * @param subregion the subregion by which canvas will be tuned
     */
    @SuppressWarnings({"deprecation", "UnusedReturnValue"})
    public static void clipCanvasOutRect(Canvas canvas, Rect subregion) {
        canvas.clipOutRect(subregion);
    }

    public static void seekMediaPlayer(MediaPlayer player, long seekPositionAsMs) {
        // This overload requires API 26. SEEK_NEXT_SYNC lands on the next sync frame at or after
        // the position, which may be later than the requested time.
        player.seekTo(seekPositionAsMs, MediaPlayer.SEEK_NEXT_SYNC);
    }
}
