/*
 * Static helpers for ads setup. hashedAndroidId turns the device's ANDROID_ID into an uppercase
 * MD5 hex string. isWithinFourHours tests whether a time taken from SystemClock.elapsedRealtime
 * lies less than four hours back.
 */
package app.ads2;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import app.log.TagLogger;
import util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for ads setup.
 */
public final class AdsUtils {

    public static final TagLogger logger = new TagLogger(AdsUtils.class.getSimpleName());

    public static String hashedAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        logger.debug(StringUtils.concat("android_id:", id));

        String hashId = null;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(id.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Each byte is widened without its sign and ORed with 0x100, so toHexString always
                // gives three digits. substring(1, 3) then keeps the last two: byte 0x0A gives
                // "10a" and then "0a". The 16 digest bytes become 32 hex characters.
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            hashId = builder.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the error is logged and null is returned.
            logger.error(null, e);
        }
        return hashId;
    }

    public static boolean isWithinFourHours(long startTime) {
        // The limit is 14,400,000 ms. An elapsed time of 14,399,999 gives true and one of
        // 14,400,000 gives false.
        long fourHoursInMs = 4 * 60 * 60 * 1000;
        return (SystemClock.elapsedRealtime() - startTime) < fourHoursInMs;
    }
}
