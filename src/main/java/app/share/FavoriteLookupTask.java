/*
 * Deletes a single favorite by the id passed as the first execute parameter and hands the DAO's
 * Boolean result to Listener.onResult. Cancellation calls onFinished instead.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;

import app.db.FavoriteDao;
import app.task.BackgroundTask;

public final class FavoriteLookupTask extends BackgroundTask {
    public final FavoriteDao favoriteDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public Listener listener;

    public FavoriteLookupTask(Context context) {
        appContext = context.getApplicationContext();
        favoriteDao = new FavoriteDao(context);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // params must be a Long[] with at least one element. Any other array type throws
        // ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
        long longValue = ((Long[]) params)[0];
        return Boolean.valueOf(this.favoriteDao.deleteFavoriteById(longValue));
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onResult(success);
        }
    }

    @Override
    public final void onCancelled() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public interface Listener {
        void onFinished();

        void onResult(boolean success);
    }
}
