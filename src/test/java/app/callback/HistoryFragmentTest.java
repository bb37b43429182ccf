/*
 * Tests the History tab by writing rows straight into the app's SQLite tables and checking what
 * the tab's adapters show. Each test empties scan_history and favorite first so row counts start
 * from zero. historyTab switches MainActivity to tab 3 and waits for the scanner page to finish
 * loading, confirm presses a dialog's positive button, and CreateCodeFragmentTest.row supplies
 * clickable rows.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.await;
import static testsupport.TestDevice.idle;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.HistoryAdapter2;
import app.model.filter.HistoryEntry;
import app.scanner.dialog.AddFavoriteDialog;
import database.AppDbHelper;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Job 11: the History tab lists scan_history joined with favorite; the list filters by type, a row opens, selected rows go, all go;
 * the favourites page lists the favorite table. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Opens the same singleton helper the app uses, so the rows written here are the ones the
     * History tab queries.
     */
    static SQLiteDatabase db() {
        return AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Inserts a scan_history row with only content, content_type and scan_time_utc set; the time
     * orders the list, newest first.
     */
    static void scan(String content, int type, long time) {
        ContentValues row = new ContentValues();
        row.put("content", content);
        row.put("content_type", type);
        row.put("scan_time_utc", time);
        db().insert("scan_history", null, row);
    }

    /**
     * Idles the main looper first so the dialog fragment shown by a click is attached and findable
     * by its tag before its positive button is pressed.
     */
    static void confirm(Fragment host, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Selects the History tab of {@code main} and waits until its scanner page lists {@code rows} rows (headers included). */
    static HistoryFragment historyTab(MainActivity main, int rows) throws InterruptedException {
        main.switchTab(3);
        HistoryFragment[] tab = new HistoryFragment[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HistoryFragment) {
                    tab[0] = (HistoryFragment) f;
                }
            }
            return tab[0] != null && tab[0].scannerPage != null && tab[0].scannerPage.historyAdapter != null
                    && !tab[0].scannerPage.historyAdapter.loading && tab[0].scannerPage.historyAdapter.getItemCount() == rows;
        });
        return tab[0];
    }

    /** A scan made while History is away shows when the tab comes back; a row's star adds it to the favourites
     * with a label, and the star on the favourites page removes it again. */
    @Test
    public void newScansShowOnReturnAndStarsToggleTheFavourite() throws Exception {
        db().delete("scan_history", null, null);
        db().delete("favorite", null, null);
        MainActivity main = (MainActivity) CreateCodeFragmentTest.createTab().requireActivity();
        // Opening History once with empty tables means the later scan must arrive through the
        // tab's refresh on return, not through its first load.
        historyTab(main, 0);
        main.switchTab(0);
        scan("scanned while away", 0, System.currentTimeMillis());
        // Two rows: a header and the one scan.
        HistoryFragment tab = historyTab(main, 2);
        ScanHistoryFragment page = tab.scannerPage;

        // Row 0 is the header, so row 1 is the scan; its star opens AddFavoriteDialog among the
        // page's child fragments.
        CreateCodeFragmentTest.row(page.historyList, 1).findViewById(R.id.rl_fav_container).performClick();
        idle();
        AddFavoriteDialog add = (AddFavoriteDialog) page.getChildFragmentManager().findFragmentByTag("AddToFavoriteDialogFragment");
        add.inputField.setText("kept");
        confirm(page, "AddToFavoriteDialogFragment");
        // The entry's favorite flag turns on once the label is saved to the favorite table.
        await(() -> ((HistoryEntry) page.historyAdapter.displayItems.get(1)).scan.favorite);
        assertEquals("kept", DatabaseUtils.stringForQuery(db(), "SELECT label FROM favorite", null));

        tab.viewPager.setCurrentItem(1, false);
        await(() -> tab.favoritePage.historyAdapter != null && tab.favoritePage.historyAdapter.getItemCount() == 2);
        // The favourites page also shows a header, so its favourite is row 1; unstarring it there
        // must also clear the flag on the scanner page's entry.
        CreateCodeFragmentTest.row(tab.favoritePage.favoriteList, 1).findViewById(R.id.rl_fav_container).performClick();
        await(() -> !((HistoryEntry) page.historyAdapter.displayItems.get(1)).scan.favorite);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "favorite"));
    }

    @Test
    public void historyIsListedOpenedAndDeleted() throws Exception {
        db().delete("scan_history", null, null);
        db().delete("favorite", null, null);
        long now = System.currentTimeMillis();
        // Three scans a second apart; shown newest first under one header they give 4 rows:
        // header, third, hello text, then the URL.
        scan("https://example.com/h1", 1, now - 2000);
        scan("hello text", 0, now - 1000);
        scan("third", 0, now);
        // A favourite with the same content and type as a scan; the join marks that history entry
        // as favourite and gives it this label.
        ContentValues fav = new ContentValues();
        fav.put("content", "hello text");
        fav.put("content_type", 0);
        fav.put("label", "greeting");
        fav.put("add_time_utc", now);
        db().insert("favorite", null, fav);

        MainActivity main = (MainActivity) CreateCodeFragmentTest.createTab().requireActivity();
        HistoryFragment[] tab = {historyTab(main, 4)};
        ScanHistoryFragment page = tab[0].scannerPage;
        HistoryAdapter2 adapter = page.historyAdapter;
        HistoryEntry shown = (HistoryEntry) adapter.displayItems.get(2);
        assertEquals("hello text", shown.scan.content);
        assertTrue(shown.scan.favorite);
        assertEquals("greeting", shown.scan.label);
        assertFalse(((HistoryEntry) adapter.displayItems.get(1)).scan.favorite);

        tab[0].filterItem.onClickListener.onAction();
        assertEquals(View.VISIBLE, tab[0].filterContainer.getVisibility());
        RecyclerView filters = tab[0].filterContainer.findViewById(R.id.rv_filter_content);
        // Filter position 1 keeps only the content_type 1 scan, leaving the header plus the URL, 2
        // rows; a second click on it lifts the filter and all 4 rows return.
        CreateCodeFragmentTest.row(filters, 1).performClick();
        assertEquals(2, adapter.getItemCount());
        assertEquals("https://example.com/h1", ((HistoryEntry) adapter.displayItems.get(1)).scan.content);
        CreateCodeFragmentTest.row(filters, 1).performClick();
        assertEquals(4, adapter.getItemCount());

        // Row 2 is hello text; a plain click opens its result screen.
        CreateCodeFragmentTest.row(page.historyList, 2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("hello text", open.getStringExtra("qr_content_value"));

        // A long press enters edit mode with the pressed row, third, selected, so the remove
        // button deletes just that scan: 2 stay, shown in 3 rows.
        CreateCodeFragmentTest.row(page.historyList, 1).performLongClick();
        assertEquals(TitleBar.TitleMode.Edit, tab[0].titleBar2.getTitleMode());
        page.removeButton.performClick();
        confirm(page, "ConfirmDeleteHistoriesDialogFragment");
        await(() -> DatabaseUtils.queryNumEntries(db(), "scan_history") == 2
                && adapter.getItemCount() == 3);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "scan_history", "content = 'third'"));

        // Edit mode is left before the tab's delete action, which clears every scan once confirmed
        // and leaves the list with no header either.
        tab[0].exitEditMode();
        tab[0].deleteItem.onClickListener.onAction();
        confirm(page, "ClearFavoritesConfirmDialogFragment");
        await(() -> DatabaseUtils.queryNumEntries(db(), "scan_history") == 0
                && adapter.getItemCount() == 0);

        // Clearing scan_history leaves the favorite table alone, so the favourites page still
        // lists greeting under its header.
        tab[0].viewPager.setCurrentItem(1, false);
        await(() -> tab[0].favoritePage.historyAdapter != null
                && tab[0].favoritePage.historyAdapter.getItemCount() == 2);
        assertEquals("greeting", tab[0].favoritePage.historyAdapter.visibleItems.get(1).data.label);
    }
}
