package scanui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Finishes an activity after five minutes without a restart, running the countdown as an
 * AsyncTask. restart cancels any running countdown and starts a new one. BatteryReceiver reacts to
 * battery-change broadcasts by restarting the timer on battery power and cancelling it while
 * charging. cancelTask and restart synchronize on the timer because both replace the task field.
 */
public final class InactivityTimer
{
    public static final int INITIAL_STATE = 0;
    public final Activity activity;
    public final BatteryReceiver receiver;
    public boolean active;
    public InactivityTask task;

    public InactivityTimer(Activity activity)
    {
        this.activity = activity;
        this.receiver = new BatteryReceiver();
        this.active = false;
        this.restart();
    }

    public synchronized void cancelTask() {
        if (this.task != null) {
            (this.task).cancel(true);
            this.task = null;
        }
    }

    @SuppressLint("NewApi")
    public synchronized void restart() {
        // Cancelling first means at most one countdown runs at a time.
        this.cancelTask();
        this.task = new InactivityTask();
        // Off the serial executor: its five-minute sleep would hold back every other AsyncTask.
        this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final class BatteryReceiver extends BroadcastReceiver
    {
        public void onReceive(final Context context, final Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // The timer only runs while the device is not plugged in
                int n;
                // A missing "plugged" extra defaults to -1 and 0 means on battery, so both restart
                // the countdown, while any positive value cancels it.
                if (intent.getIntExtra("plugged", -1) <= 0) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                final InactivityTimer timer = InactivityTimer.this;
                if (n != 0) {
                    timer.restart();
                }
                else {
                    timer.cancelTask();
                }
            }
        }
    }

    public final class InactivityTask extends AsyncTask<Object, Object, Object>
    {
        // Finishes the activity after five minutes unless cancelled
        @Override
        public Object doInBackground(final Object... array) {
            try {
                // 300000 ms is 5 minutes.
                Thread.sleep(300000L);
                Log.i("c", "Finishing activity due to inactivity");
                // finish() is called from the background thread here, not the main thread.
                InactivityTimer.this.activity.finish();
            }
            catch (InterruptedException ex) {}
            return null;
        }
    }
}
