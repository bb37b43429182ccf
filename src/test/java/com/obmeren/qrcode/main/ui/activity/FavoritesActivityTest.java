/*
 * Fills the favorite table directly through the app's database, opens FavoritesActivity and drives
 * its rows, buttons and dialogs as a user would. Each change is checked on both sides: in the
 * table, read back with DatabaseUtils queries, and in the adapter's item count, polled with await
 * since loading and writes complete later. Helpers find a row view by its content, confirm a
 * dialog by its fragment tag and read a stored label.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestDevice.await;
import static testsupport.TestDevice.idle;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.CreateCodeFragmentTest;
import app.scanner.dialog.EditFavoriteDialog;
import database.AppDbHelper;

/** Job 12: the Favorites screen lists the favorite table; a label is edited, a selected one removed, all cleared. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    static SQLiteDatabase db() {
        // The same singleton helper FavoritesActivity loads from, so rows inserted here are what
        // the screen shows.
        return AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static View row(FavoritesActivity activity, String content) {
        for (int i = 0; i < activity.adapter.visibleItems.size(); i++) {
            // Entries with null data are skipped; the index i, counted over all visible items
            // including those without data, is passed on as the row's position.
            if (activity.adapter.visibleItems.get(i).data != null && content.equals(activity.adapter.visibleItems.get(i).data.content)) {
                return CreateCodeFragmentTest.row(activity.findViewById(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.id.rv_favorites), i);
            }
        }
        throw new AssertionError(content + " not shown");
    }

    static void confirm(FavoritesActivity activity, String tag) {
        // Idles first, so the dialog fragment's pending transaction commits and the tag lookup
        // finds it.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String label(String content) {
        // stringForQuery throws if no row matches, so this is only called for content that is
        // still stored.
        return DatabaseUtils.stringForQuery(db(), "SELECT label FROM favorite WHERE content = ?", new String[] {content});
    }

    @Test
    public void favoritesAreListedRelabelledRemovedAndCleared() throws Exception {
        // Clears the table so the counts below start from the three rows inserted here.
        db().delete("favorite", null, null);
        long now = System.currentTimeMillis();
        for (String content : new String[] {"https://example.com/f1", "TEL:555", "plain note"}) {
            ContentValues row = new ContentValues();
            row.put("content", content);
            row.put("content_type", 0);
            row.put("label", "old");
            // now++ gives each row a distinct, increasing add time.
            row.put("add_time_utc", now++);
            db().insert("favorite", null, row);
        }
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).setup().get();
        // Three rows give four adapter items: one item carries no data.
        await(() -> activity.adapter.getItemCount() == 4);

        // The long click selects TEL:555 and enables both buttons; recoverButton here opens the
        // label editor.
        row(activity, "TEL:555").performLongClick();
        assertTrue(activity.recoverButton.isEnabled() && activity.removeButton.isEnabled());
        activity.recoverButton.performClick();
        idle();
        EditFavoriteDialog edit = (EditFavoriteDialog) activity.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment");
        edit.editText.setText("Office phone");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.adapter.visibleItems.stream()
                .anyMatch(r -> r.data != null && "Office phone".equals(r.data.label)));
        assertEquals("Office phone", label("TEL:555"));
        assertEquals(TitleBar.TitleMode.Edit, activity.titleBar.getTitleMode());
        // Clicking plain note and then remove deletes only that row: the table drops from three to
        // two and the adapter from four to three, so TEL:555 stays.
        row(activity, "plain note").performClick();
        activity.removeButton.performClick();
        confirm(activity, "ConfirmFavoritesDeleteDialogFragment");
        await(() -> DatabaseUtils.queryNumEntries(db(), "favorite") == 2 && activity.adapter.getItemCount() == 3);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "favorite", "content = 'plain note'"));

        // The clear menu action is run directly through its listener.
        activity.clearItem.onClickListener.onAction();
        confirm(activity, "ClearFavoritesDialogFragment");
        // With no rows left, the adapter shows no items at all, the item without data included.
        await(() -> DatabaseUtils.queryNumEntries(db(), "favorite") == 0 && activity.adapter.getItemCount() == 0);
    }
}
