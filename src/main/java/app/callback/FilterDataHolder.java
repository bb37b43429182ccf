/*
 * Shows the saved favorites as a grouped list and lets the user open, select, relabel and remove
 * them. The presenter is asked for data at the end of onViewCreated and answers through
 * showFavorites. That method puts the cursor into the adapter, reapplies the stored filters and
 * tells the listener. A saved label and a finished clear each end in another loadFavorites, so the
 * page rebuilds from a fresh cursor. Taps, long presses and selections come back from the adapter
 * through adapterListener, and edit mode is switched from outside through updateBottomBarMode,
 * which does nothing until the view exists.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.HistoryAdapter;
import app.ads2.CallbackAdapter;
import app.callback2.DialogClickListener;
import app.callback2.ViewClickListener;
import app.contract.FavoritesContract;
import app.contract.FavoritesView;
import app.db.FavoriteCursor;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import app.model.filter.FavoriteItem;
import app.model.filter.HistoryFilterType;
import app.scanner.dialog.EditFavoriteDialog;
import app.share.UpdateFavoriteLabelTask;
import async.AsyncTaskRunner;
import ads.director.ScreenClickListener;
import mvp.PresenterDialogFragment;
import mvp.RequiresPresenter;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.presenter.FavoritesPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The favourites page of HistoryFragment's pager: the favorite table grouped by day, with edit
 * mode (select, remove selected) driven by the history title bar.
 */
@RequiresPresenter(FavoritesPresenter.class)
public class FilterDataHolder extends PresenterDialogFragment<FavoritesContract> implements FavoritesView {
    /**
     * Written to only by showClearingDialog, at debug level.
     */
    public static final TagLogger LOG = TagLogger.forClass(FilterDataHolder.class);

    /**
     * Kept from onAttach for the toasts of editFavoriteListener; null until the fragment is
     * attached.
     */
    public Context context;
    public ThinkRecyclerView favoriteList;
    public HistoryAdapter historyAdapter;
    /**
     * Filters reapplied to each cursor that showFavorites receives; while the list is empty, the
     * cursor is shown unfiltered.
     */
    public final ArrayList<HistoryFilterType> filterList = new ArrayList<>();
    public View bottomBar;
    /** Bottom-bar button that removes the selected favorites (btn_remove). */
    public View editItem;
    /** Bottom-bar button that edits the label of the one selected favorite (btn_recover). */
    public View selectAllItem;
    public View emptyView;
    /**
     * While null, long presses are not handled; when set, it must be a HistoryFragment.Binding,
     * because onItemLongClick casts it to one and any other Owner makes the cast throw.
     */
    public Owner owner;
    /**
     * Told after each load, each list change and each finished clear; may be null.
     */
    public Listener listener;

    /**
     * Saves the label typed in EditFavoriteDialog, then reloads the page.
     */
    public final EditFavoriteDialog.TextConfirmListener editFavoriteListener = (content, label) -> {
        // The task gets the row's content and the new label; its outcome comes back only through
        // the listener set below.
        UpdateFavoriteLabelTask task = new UpdateFavoriteLabelTask(getContext(), content, label);
        task.listener = new UpdateFavoriteLabelTask.Listener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onUpdated(boolean success) {
                if (success) {
                    // Reloading rebuilds the list from the table, so the row shows its new label;
                    // on failure the list is left as it is.
                    getPresenter().loadFavorites();
                    Toast.makeText(context, R.string.toast_edit_to_favorites_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.toast_edit_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Started with no arguments, because everything the task needs was passed to its
        // constructor.
        AsyncTaskRunner.execute(task, new Void[0]);
    };

    public final HistoryAdapter.HistoryListener adapterListener = new HistoryAdapter.HistoryListener() {
        @Override
        public void onItemClick(HistoryAdapter adapter, int index, FavoriteItem item) {
            // In edit mode a tap is handed back to the adapter at that index instead of opening
            // the result screen.
            if (adapter.enabled) {
                adapter.refreshItem(index);
                return;
            }
            // Opens the scan result for this favorite, marked as coming from history, with its
            // format and content as extras.
            Intent intent = new Intent(getContext(), ScanResultActivity.class);
            intent.putExtra("is_from_history", true);
            intent.putExtra("qr_format", item.mformat);
            intent.putExtra("qr_content_value", item.content);
            startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(HistoryAdapter adapter, int index) {
            // If the page is already in edit mode or there is no owner, the press is not consumed,
            // so false is returned.
            if (adapter.enabled || owner == null) {
                return false;
            }
            // Switches the history screen's title bar to Edit, then refreshes the pressed row the
            // same way a tap in edit mode does.
            TitleBar titleBar = ((HistoryFragment.Binding) owner).this$0.titleBar2;
            titleBar.setTitleMode(TitleBar.TitleMode.Edit);
            adapter.refreshItem(index);
            return true;
        }

        @Override
        public void onGroupClick(HistoryAdapter adapter, int index) {
            // Group headers react only in edit mode; outside it a group tap does nothing.
            if (adapter.enabled) {
                adapter.refreshItem(index);
            }
        }

        @Override
        public void onListChanged(boolean isDatabaseEmpty, boolean isListEmpty, boolean isRefresh) {
            // The three flags are not looked at: any change is passed on.
            if (listener != null) {
                listener.onFilterApplied();
            }
        }

        /** A row's star: its favourite is removed; the presenter reloads the page, and the scanner page follows. */
        @Override
        public void onSelectionChanged(HashMap<Long, FavoriteItem> selectedIds) {
            // Only the ids, which are the map's keys, are passed on; the FavoriteItem values are
            // not used.
            getPresenter().deleteFavorites(selectedIds.keySet());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favoriteList = view.findViewById(R.id.rv_history);
        // With no item animator, rows change in place without animation when the adapter is
        // notified.
        favoriteList.setItemAnimator(null);
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext()));

        HistoryAdapter adapter = new HistoryAdapter(requireActivity(), adapterListener);
        // Marks the adapter as loading until showFavorites hands it the first cursor and clears
        // the flag.
        adapter.loading = true;
        adapter.listener = new CallbackAdapter(this);
        historyAdapter = adapter;
        favoriteList.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        // The recycler view watches this adapter and toggles emptyView itself; the first check
        // runs right away, before any data arrives.
        favoriteList.observedAdapter = adapter;
        favoriteList.emptyView = emptyView;
        favoriteList.checkIfEmpty();

        bottomBar = view.findViewById(R.id.v_bottom_bar);
        // Remove asks for confirmation; the label button edits the one selected favorite.
        editItem = bottomBar.findViewById(R.id.btn_remove);
        editItem.setOnClickListener(new ScreenClickListener(this, 5));
        selectAllItem = bottomBar.findViewById(R.id.btn_recover);
        selectAllItem.setOnClickListener(new ViewClickListener(this, 5));

        // Asked for last, once the adapter and bottom bar exist, so showFavorites has somewhere to
        // put the cursor.
        getPresenter().loadFavorites();
    }

    /**
     * Edit mode shows the bottom bar with nothing selected; view mode clears the selection and
     * hides it.
     */
    public void updateBottomBarMode(TitleBar.TitleMode mode) {
        // If this is called before onViewCreated, there is nothing to switch and the mode change
        // is dropped.
        if (historyAdapter == null || bottomBar == null) {
            return;
        }
        if (mode == TitleBar.TitleMode.Edit) {
            historyAdapter.setEnabled(true);
            bottomBar.setVisibility(View.VISIBLE);
            editItem.setEnabled(false);
        } else {
            // refreshAll runs while editing is still on, before setEnabled(false) turns it off.
            historyAdapter.refreshAll();
            historyAdapter.setEnabled(false);
            bottomBar.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFavorites(FavoriteCursor cursor) {
        // A cursor that arrives before the view exists is ignored.
        if (historyAdapter == null) {
            return;
        }
        historyAdapter.loading = false;
        historyAdapter.setCursor(cursor);
        // The new cursor replaces the adapter's data, so the stored filters have to be applied
        // again after every load.
        if (!filterList.isEmpty()) {
            historyAdapter.filterItems(filterList, true, false);
        }
        historyAdapter.notifyDataSetChanged();
        // Rechecked after the new data, so the empty view matches the result of filtering.
        favoriteList.checkIfEmpty();
        if (listener != null) {
            listener.onFilterApplied();
        }
    }

    @Override
    public void showClearingDialog(String tag) {
        // No dialog is shown here; the request is only logged.
        LOG.debug("Clearing favorites, tag: " + tag);
    }

    @Override
    public void onClearFinished(boolean success) {
        // Reloads whether or not the clear succeeded, so the list matches the table either way.
        getPresenter().loadFavorites();
        if (listener != null) {
            // The listener hears now, and again when the reload reaches showFavorites.
            listener.onFilterApplied();
        }
    }

    /**
     * The history screen around this page: gets told when the selection changes.
     */
    public interface Owner {
    }

    /**
     * Hears that the page's items changed (loaded, filtered, removed).
     */
    public interface Listener {
        void onFilterApplied();
    }

    /**
     * Confirms removing the selected favorites; the page is its parent fragment.
     */
    public static class DialogHolder extends ThemedAlertDialog {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder builder = new Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.confirm_clear_selected_history);
            builder.setPositiveButton(R.string.delete, new DialogClickListener(this, 2));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * The same confirmation as DialogHolder under its own class name; it adds nothing.
     */
    public static class ConfirmFavoritesDeleteDialogFragment extends DialogHolder {
    }

    /**
     * Confirms clearing every favorite.
     */
    public static class ClearHistoryDialog extends ThemedAlertDialog {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder builder = new Builder(getContext());
            builder.setTitle(R.string.msg_clear_favorites);
            builder.setMessage(R.string.confirm_clear_favorites);
            builder.setPositiveButton(R.string.clear, new app.scanner.dialog.ConfirmClickListener(this, 1));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
