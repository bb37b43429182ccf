/*
 * Deletes each favorite whose id is in the given set, making one DAO call per id. It reports true
 * to the listener only when every call reported success. An empty set leaves both the count and
 * the size at zero, so the result is true.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;

import app.db.FavoriteDao;
import app.task.BackgroundTask;

import java.util.Collection;
import java.util.Set;

public final class DeleteFavoritesTask extends BackgroundTask {
    public final FavoriteDao favoriteDao;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final Collection<Long> ids;
    public Listener listener;

    public DeleteFavoritesTask(Context context, Set<Long> set) {
        appContext = context.getApplicationContext();
        favoriteDao = new FavoriteDao(context);
        ids = set;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int i = 0;
        // A failure on one id does not stop the loop, so the remaining ids are still removed.
        for (Long id : ids) {
            boolean deleted = this.favoriteDao.deleteFavoriteById(id);
            if (deleted) {
                i++;
            }
        }
        // Example: for ids {4, 7, 9} where 7 is already gone, i ends at 2 against a size of 3. The
        // result is false even though two rows were deleted.
        return i == ids.size();
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        Listener listener = this.listener;
        if (listener != null) {
            listener.onDeleted(success);
        }
    }

    @Override
    public final void onCancelled() {
    }

    public interface Listener {
        void onDeleted(boolean success);
    }
}
