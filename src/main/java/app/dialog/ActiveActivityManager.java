package app.dialog;

import android.os.Handler;

import com.applovin.impl.js;

import java.util.ArrayList;

import app.log.TagLogger;

/**
 * Holds the foreground flag, a list of pending runnables and a Handler bound to the looper of the
 * thread that builds it.
 */
public final class ActiveActivityManager {

    public static final TagLogger logger = new TagLogger("ActiveActivityManager");

    public static ActiveActivityManager instance;
    public boolean resumed = false;
    public js dialogHost;
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public final Handler handler = new Handler();


    public interface Callback {

        void onForeground();

        void onBackground();
    }
}
