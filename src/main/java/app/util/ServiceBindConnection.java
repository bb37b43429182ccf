package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds to a service that was just started and tells the listener whether the bind succeeded; the
 * connection is released once the service has answered.
 */
public final class ServiceBindConnection implements ServiceConnection {
    public interface Listener {
        void onStarted();

        void onFailed();
    }

    public final Context context;
    public final Intent intent;
    /** Whether the service was started as a foreground service. */
    public final boolean foreground;
    public final Listener listener;

    public ServiceBindConnection(Context context, Intent intent, boolean foreground, Listener listener) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        listener.onStarted();
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onNullBinding(ComponentName name) {
        listener.onFailed();
        context.unbindService(this);
    }
}
