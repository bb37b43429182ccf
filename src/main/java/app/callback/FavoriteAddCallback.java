/*
 * Runs when the add-favorite dialog confirms a history item. It rebuilds a parsed scan result from
 * the item's stored content and format and saves it with the note as a favorite on a background
 * task. The outcome goes to a FavoriteAddCallback2 that holds the fragment and the list position.
 */
package app.callback;

import android.content.Context;

import app.model.filter.ScanHistoryItem;
import app.model.filter.ScanResult;
import app.scanner.dialog.AddFavoriteDialog;
import app.share.SaveFavoriteTask;
import com.google.zxing.BarcodeFormat;

public final class FavoriteAddCallback implements AddFavoriteDialog.FavoriteCallback {

    public final ScanHistoryFragment fragment;
    public final int position;
    public final ScanHistoryItem item;

    public FavoriteAddCallback(ScanHistoryFragment fragment, int position, ScanHistoryItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onFavoriteAdded(String favoriteNote) {
        Context context = fragment.context;
        String content = item.content;
        // item.format is used as an index into BarcodeFormat.values(), so it must be a valid
        // ordinal of that enum.
        ScanResult scanResult = ScanResult.parse(context, BarcodeFormat.values()[item.format], content);

        SaveFavoriteTask saveFavoriteTask = new SaveFavoriteTask(fragment.context, scanResult, favoriteNote);
        saveFavoriteTask.listener = new FavoriteAddCallback2(fragment, position);
        async.AsyncTaskRunner.execute(saveFavoriteTask, new Void[0]);

        ScanHistoryFragment.LOG.debug("onAddToFavorite");
    }
}
