/*
 * Shows the scan history list and keeps it in step with its presenter, the license and an edit
 * mode. The presenter's loadHistory runs on view creation, on later resumes and on license
 * changes. Each result arrives in onScanHistoryLoaded, which swaps the cursor into
 * HistoryAdapter2. The adapter then reports its empty state to HistoryEmptyStateListener, which
 * picks between the two empty views. updateBottomBarMode switches the adapter's selection and the
 * remove bar together. Clearing the whole history shows a progress dialog under the tag
 * clear_history, which onClearResult finds by that tag and dismisses.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.tracker.AnalyticsManager;
import app.adapters.HistoryAdapter2;
import app.callback2.ActionClickListener2;
import app.callback2.FavoritesDialogClickListener;
import app.callback2.HistoryDeleteDialogListener;
import app.db.ScanHistoryCursor;
import app.dialog2.ProgressDialogFragment;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import com.obmeren.qrcode.main.ui.presenter.ScanHistoryPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import app.contract.ScanHistoryContract;
import app.contract.ScanHistoryView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.billing.LicenseStore;
import mvp.PresenterDialogFragment;
import mvp.RequiresPresenter;

import org.greenrobot.eventbus.ThreadMode;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

@RequiresPresenter(ScanHistoryPresenter.class)
public class ScanHistoryFragment extends PresenterDialogFragment<ScanHistoryContract> implements ScanHistoryView {
    /**
     * Shared with FavoriteAddCallback, which logs through it.
     */
    public static final TagLogger LOG = TagLogger.forClass(ScanHistoryFragment.class);

    /**
     * Set in onAttach and read by FavoriteAddCallback to parse and save a favorite.
     */
    public Context context;

    public ThinkRecyclerView historyList;

    public HistoryAdapter2 historyAdapter;

    public View bottomBar;

    public Button removeButton;

    /**
     * Never assigned in this class; while it is null, an empty result and a license change skip
     * the parent notification.
     */
    public ScanHistoryCallback listener;

    public LinearLayout emptyView;

    public LinearLayout noResultView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onDestroy() {
        // The adapter gives up its cursor before super.onDestroy() runs.
        HistoryAdapter2 adapter = historyAdapter;
        if (adapter != null) {
            adapter.swapCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register at the end of onViewCreated, so license events stop once
        // the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().sendEvent("ACT_EnterScannedHistory", null);
        // Scans made while the page was away (another tab or screen) show when it comes back; the
        // first load is onViewCreated's.
        if (historyAdapter != null && !historyAdapter.loading) {
            getPresenter().loadHistory();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        historyList = view.findViewById(R.id.rv_history);
        // With no item animator, cursor swaps redraw rows without animation, and setHasFixedSize
        // tells the list that content changes do not alter its own size; the 1 is
        // LinearLayoutManager's vertical orientation.
        historyList.setItemAnimator(null);
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

        TextView startScanner = view.findViewById(R.id.tv_history_start_scanner);
        startScanner.setOnClickListener(new gc.j_2(this, 6));

        bottomBar = view.findViewById(R.id.v_bottom_bar);
        removeButton = bottomBar.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new ActionClickListener2(this, 1));

        emptyView = view.findViewById(R.id.empty_view);
        noResultView = view.findViewById(R.id.fount_empty_view);

        HistoryAdapter2 adapter = new HistoryAdapter2(getContext());
        historyAdapter = adapter;

        // The listeners and the loading flag are set before the adapter is attached and before
        // loadHistory, so the first cursor already finds them.
        adapter.listener3 = new HistoryEmptyStateListener(this);
        adapter.loading = true;
        adapter.listener = new androidx.camera.lifecycle.b_2(this, 8);

        historyList.setAdapter(adapter);

        getPresenter().loadHistory();
        LOG.info("onViewCreated == loadFavorites");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Told by the adapter, after each refresh, whether it holds no scans, whether it shows
     * nothing, and whether a filter is on. While something is shown, both views are hidden. When
     * nothing is shown, a filter that hides existing scans shows noResultView, and any other case
     * shows emptyView.
     */
    public static final class HistoryEmptyStateListener implements HistoryAdapter2.SelectionListener {
        public final ScanHistoryFragment fragment;

        public HistoryEmptyStateListener(ScanHistoryFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * With a filter on and five stored scans of which none match, noScans is false while
         * nothingShown and filtered are true, so noResultView shows. With no scans at all,
         * emptyView shows whether or not a filter is on.
         */
        public void onEmptyStateChanged(boolean noScans, boolean nothingShown, boolean filtered) {
            if (nothingShown) {
                if (filtered && !noScans) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.noResultView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.noResultView.setVisibility(View.GONE);
                }
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.noResultView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until onViewCreated has set the adapter and the bar. Entering Edit enables
     * selection and shows the bar with remove disabled. Leaving it calls refreshAll before
     * disabling selection and hiding the bar. Both paths then redraw every row.
     */
    public void updateBottomBarMode(TitleBar.TitleMode mode) {
        if (historyAdapter != null && bottomBar != null) {
            if (mode == TitleBar.TitleMode.Edit) {
                historyAdapter.setEnabled(true);
                bottomBar.setVisibility(View.VISIBLE);
                removeButton.setEnabled(false);
            } else {
                historyAdapter.refreshAll();
                historyAdapter.setEnabled(false);
                bottomBar.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScanHistoryLoaded(ScanHistoryCursor cursor) {
        LOG.info("showScanHistories count = " + cursor.getCount());

        // An empty cursor tells the listener and returns to view mode. The listener must be a
        // HistoryFragment.FavoriteCallback, or the cast throws.
        if (cursor.getCount() == 0) {
            ScanHistoryCallback listener2 = this.listener;
            if (listener2 != null) {
                ((HistoryFragment.FavoriteCallback) listener2).fragment.onHistoryEmpty();
            }
            // An empty list leaves edit mode and hides the remove bar, since nothing is left to
            // select.
            updateBottomBarMode(TitleBar.TitleMode.View);
        }

        HistoryAdapter2 adapter = this.historyAdapter;
        if (adapter != null) {
            // Clearing loading here is what lets later onResume calls reload.
            adapter.loading = false;
            adapter.swapCursor(cursor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseChanged(LicenseStore.LicenseChangeEvent event) {
        if (isDetached()) {
            return;
        }

        getPresenter().loadHistory();
        ScanHistoryCallback listener2 = this.listener;
        if (listener2 != null) {
            ((HistoryFragment.FavoriteCallback) listener2).refresh();
        }
    }

    @Override
    public void onClearHistoryRequested(String tag) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The application context is used only to read the clearing message.
        context = context.getApplicationContext();

        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = context.getString(R.string.clearing);
        // ownerTag carries the caller's tag into the dialog's parcelled parameters; the dialog is
        // shown under clear_history, the tag onClearResult looks up.
        params.ownerTag = tag;

        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", params);
        progressDialog.setArguments(args);
        progressDialog.listener = null;

        showDialog(progressDialog, "clear_history");
    }

    @Override
    public void onClearResult(boolean success) {

        androidx.fragment.app.Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("clear_history");
        // The dialog is dismissed only if the tagged fragment is a ProgressDialogFragment; a
        // failed clear is only logged, with no message to the user.
        if (dialogFragment instanceof ProgressDialogFragment) {
            dialogDelegate.dismissDialogFragmentSafely(dialogFragment.getTag());
        }

        if (!success) {
            LOG.error("Clear History Failed", null);
        }
    }

    /**
     * Has no methods. Callers cast it to HistoryFragment.FavoriteCallback before use.
     */
    public interface ScanHistoryCallback {
    }

    public static class ClearSelectedConfirmDialog extends ThemedAlertDialog {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder builder = new Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.message = getString(R.string.confirm_clear_selected_history);
            // The positive button's handler receives this dialog; the negative button has no
            // handler.
            builder.setPositiveButton(R.string.delete, new HistoryDeleteDialogListener(this, 1));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    public static class ClearHistoryConfirmDialog extends ThemedAlertDialog {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder builder = new Builder(getContext());
            builder.setTitle(R.string.msg_clear_scan_history);
            builder.setMessage(R.string.confirm_clear_scan_history);
            // Same structure as the selected-items dialog, with the title and message for clearing
            // the whole history.
            builder.setPositiveButton(R.string.clear, new FavoritesDialogClickListener(this, 1));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
