package app.dispatch;

import java.util.HashMap;

import analytics.tracker.AnalyticsManager;

/**
 * Static helpers: one-parameter analytics events, and the int codes that stand in for small
 * enums (constants are numbered from 1; their ordinal is the code minus one).
 */
public final class Analytics {
    private Analytics() {
    }

    /** Sends eventId with the single parameter key = value. */
    public static void logEvent(String key, String value, AnalyticsManager manager, String eventId) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(key, value);
        manager.sendEvent(eventId, parameters);
    }

    public static void log(String key, String value, AnalyticsManager manager, String eventId) {
        logEvent(key, value, manager, eventId);
    }

    public static void sendKeyValueEvent(String key, String value, AnalyticsManager manager, String eventId) {
        logEvent(key, value, manager, eventId);
    }

    public static void sendEventWithParam(String key, String value, AnalyticsManager manager, String eventId) {
        logEvent(key, value, manager, eventId);
    }

    /** The codes 1 to count, in order. */
    public static int[] ordinals(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] enumValues(int count) {
        return ordinals(count);
    }

    public static int[] d(int count) {
        return ordinals(count);
    }

    /** The ordinal of a code: code 1 is ordinal 0. */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static int c(int code) {
        return ordinal(code);
    }

    /** The id a channel code is stored under in preferences; it is the code itself. */
    public static int idOf(int channel) {
        return channel;
    }

    public static int getChannelId(int channel) {
        return idOf(channel);
    }
}
