package app.dialog;

import android.os.Handler;

import android.app.Activity;

import java.util.ArrayList;

import app.log.TagLogger;

/**
 * Holds the foreground flag, the callbacks told of foreground and background, and a Handler bound
 * to the looper of the thread that builds it.
 */
public final class ActiveActivityManager {

    public static final TagLogger logger = new TagLogger("ActiveActivityManager");

    public static ActiveActivityManager instance;
    public boolean resumed = false;
    /** The background check posted by the last pause, until a resume cancels it. */
    public Runnable pendingPause;
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    public final Handler handler = new Handler();

    /** A pause not followed by a resume within a second: the app went to the background. */
    public final void onPauseTimeout(Activity activity) {
        pendingPause = null;
        if (resumed) {
            resumed = false;
            for (Callback callback : callbacks) {
                callback.onBackground();
            }
        }
    }


    public interface Callback {

        void onForeground();

        void onBackground();
    }
}
