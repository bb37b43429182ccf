package compat;

/** Notification channel calls exist from API 26; callers check the SDK level before using them. */
public final class NotificationApi {
    private NotificationApi() {
    }

    /** Called before the first channel call; nothing needs loading on API 26 and later. */
    public static void ensureLoaded() {
    }
}
