package app.task;

import android.os.AsyncTask;

/**
 * An AsyncTask for the app's background jobs. A subclass either overrides the AsyncTask steps
 * (doInBackground, onPostExecute, onCancelled) itself or supplies runInBackground, onTaskFinished
 * and onTaskCancelled, which the default steps call.
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
    /** Names this run, e.g. for the loading dialog that a view shows while it is busy. */
    public String taskId = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        onTaskFinished(result);
    }

    @Override
    public void onCancelled() {
        onTaskCancelled();
    }

    public Object runInBackground(Object[] params) {
        return null;
    }

    public void onTaskFinished(Object result) {
    }

    public void onTaskCancelled() {
    }
}
