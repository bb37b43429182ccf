package notifychannel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Makes the notification channel that push messages are posted in. */
public final class ChannelFactory {
    public static final String PUSH_CHANNEL_ID = "push_custom_notification";

    private ChannelFactory() {
    }

    public static NotificationChannel create(String name) {
        return new NotificationChannel(PUSH_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
