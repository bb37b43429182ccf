/*
 * Base for services that post a DispatchTask carrying the service and its intent to the main
 * thread's Handler on every bind and every start command. Subclasses supply performStart and a
 * ServiceBinder whose getService returns the service.
 */
package app.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.dispatch2.DispatchTask;

public abstract class BaseService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onBind runs on the main thread, so the posted task runs only after onBind returns, and the
     * binder from getBinder reaches the caller first.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        mainHandler.post(new DispatchTask(10, this, intent));

        return getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mainHandler.post(new DispatchTask(10, this, intent));

        return super.onStartCommand(intent, flags, startId);
    }

    public abstract void performStart();

    public abstract ServiceBinder getBinder();

    public abstract static class ServiceBinder extends Binder {

        public abstract BaseService getService();
    }
}
