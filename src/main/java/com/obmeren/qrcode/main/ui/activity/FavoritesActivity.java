/*
 * Lists favorite scan records from a cursor that the presenter delivers through showFavorites,
 * with a title bar that switches between View and Edit modes. Edit mode enables selection in the
 * adapter and shows a bottom bar; leaving it clears selection and recomputes which title buttons
 * are visible. In View mode, tapping a row opens ScanResultActivity after an analytics event
 * chosen by barcode type. Deleting selected items and editing a label both change storage and then
 * call loadFavorites, so the list always refreshes through showFavorites. Two nested dialogs
 * confirm clearing all favorites and deleting a selection.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.UiEventHandler2;

import app.scanner.dialog.EditFavoriteDialog;

import com.obmeren.qrcode.main.ui.presenter.FavoritesPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.util2.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.dialog2.ProgressDialogFragment;
import app.dialog2.ThemedAlertDialog;

import app.share.UpdateFavoriteLabelTask;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import dispatch.AdapterChangeListener;
import app.dispatch.MultiCallbackAdapter;
import app.ads.UiEventHandler;


import app.model.filter.FavoriteItem;

import app.db.FavoriteCursor;

import com.google.zxing.BarcodeFormat;

import app.callback2.ResultActionClickListener;
import app.callback2.FavoritesActionClickListener;
import app.callback2.FavoritesDialogClickListener;
import app.callback2.HistoryDeleteDialogListener;

import analytics.tracker.AnalyticsManager;
import app.log.TagLogger;

import app.contract.FavoritesContract;
import app.contract.FavoritesView;
import mvp.RequiresPresenter;
import app.adapters.HistoryAdapter;
import navigation.BackClickListener;
import async.AsyncTaskRunner;

/**
 * Binds FavoritesPresenter to this view; getPresenter() returns it for load and delete calls.
 */
@RequiresPresenter(FavoritesPresenter.class)
public class FavoritesActivity extends BannerAdActivity<FavoritesContract> implements FavoritesView, EditFavoriteDialog.TextConfirmListener {

    /**
     * Used only to report a failed clear in onClearFinished.
     */
    public static final TagLogger LOG = TagLogger.forClass(FavoritesActivity.class);

    /**
     * The view and button fields below are all assigned in onCreate and used by the listeners and
     * presenter callbacks afterwards.
     */
    public TitleBar titleBar;
    public HistoryAdapter adapter;
    public TitleBar.TitleButtonInfo editItem;
    public TitleBar.TitleButtonInfo clearItem;
    public TitleBar.TitleButtonInfo selectAllItem;
    public View bottomBar;
    public Button recoverButton;
    public Button removeButton;
    /**
     * Entering Edit enables selection and shows the bottom bar, with both buttons disabled until
     * something is selected. Any other mode resets the adapter's selection, hides the bar and
     * recomputes the edit and clear buttons.
     */
    public final TitleBar.OnModeChangeListener editModeListener = new TitleBar.OnModeChangeListener() {
        @Override
        public void onModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.Edit) {
                adapter.setEnabled(true);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.VISIBLE);
                recoverButton.setEnabled(false);
                removeButton.setEnabled(false);
            } else {
                adapter.refreshAll();
                adapter.setEnabled(false);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                updateMenuItems();
            }
        }
    };

    public final HistoryAdapter.HistoryListener adapterListener = new HistoryAdapter.HistoryListener() {
        @Override
        public void onListChanged(boolean hasResults, boolean addMode, boolean editMode) {

        }

        @Override
        public void onSelectionChanged(HashMap selectedItemMap) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("scene", "FavouriteHistory");
            analyticsManager.sendEvent("CLK_RemoveFavorites", paramMap);
            getPresenter().deleteFavorites((Set) selectedItemMap.keySet());
            getPresenter().loadFavorites();
        }

        @Override
        public void onItemClick(HistoryAdapter adapter, int position, FavoriteItem historyItem) {
            // When selection is off, the row opens its result screen; in Edit mode, the tap only
            // toggles the row through refreshItem.
            if (!adapter.enabled) {
                Intent intent = new Intent(FavoritesActivity.this, ScanResultActivity.class);
                intent.putExtra("is_from_history", true);
                intent.putExtra("qr_format", historyItem.mformat);
                intent.putExtra("qr_content_value", historyItem.content);

                // mformat is used as an ordinal into BarcodeFormat.values(), so a value outside 0
                // to values().length - 1 throws ArrayIndexOutOfBoundsException.
                BarcodeFormat type = BarcodeFormat.values()[historyItem.mformat];
                // UPC_A, UPC_E, EAN_13 and EAN_8 report type bar, QR_CODE reports qr, and every
                // other format reports others; all three branches send scan_result with source
                // favorite.
                if (type == BarcodeFormat.UPC_A
                        || type == BarcodeFormat.UPC_E
                        || type == BarcodeFormat.EAN_13
                        || type == BarcodeFormat.EAN_8
                ) {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("type", "bar");
                    paramMap.put("source", "favorite");
                    analyticsManager.sendEvent("scan_result", paramMap);
                } else if (type == BarcodeFormat.QR_CODE) {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("type", "qr");
                    paramMap.put("source", "favorite");
                    analyticsManager.sendEvent("scan_result", paramMap);
                } else {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("type", "others");
                    paramMap.put("source", "favorite");
                    analyticsManager.sendEvent("scan_result", paramMap);
                }

                startActivity(intent);
            } else {
                adapter.refreshItem(position);
            }
        }

        @Override
        public boolean onItemLongClick(HistoryAdapter adapter, int position) {
            TitleBar.TitleMode titleMode = titleBar.getTitleMode();
            // A long press in View mode switches to Edit, which fires editModeListener, and
            // selects the pressed row; returning true consumes the press. In Edit mode it returns
            // false and changes nothing.
            if (titleMode != TitleBar.TitleMode.Edit) {
                titleBar.setTitleMode(TitleBar.TitleMode.Edit);
                adapter.refreshItem(position);
                return true;
            }
            return false;
        }

        @Override
        public void onGroupClick(HistoryAdapter adapter, int position) {
            // Group taps only toggle selection in Edit mode and are ignored otherwise.
            if (adapter.enabled) {
                adapter.refreshItem(position);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing after super.onCreate, no layout or views are set
        // up.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_favorites);

        titleBar = findViewById(R.id.title_bar);

        // Hidden at first; updateMenuItems shows the edit and clear buttons once the list has
        // items.
        editItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.title_button_modify), new TitleBar.NameResHolder(R.string.edit), () -> titleBar.setTitleMode(TitleBar.TitleMode.Edit));
        editItem.visible = false;
        TitleBar.TitleButtonInfo clearItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_delete), new TitleBar.NameResHolder(R.string.clear), new UiEventHandler(this, 4));
        this.clearItem = clearItem;
        clearItem.visible = false;

        List<TitleBar.TitleButtonInfo> list = new ArrayList<>();
        list.add(editItem);
        list.add(clearItem);

        // In Edit mode, the title bar offers only the select-all button.
        List<TitleBar.TitleButtonInfo> editItems = new ArrayList<>();
        selectAllItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_select_rectangle), new TitleBar.NameResHolder(R.string.select_all), new UiEventHandler2(this));
        editItems.add(selectAllItem);

        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_favorite);
        titleBar.rightButtonItems = list;
        configure.setLeftButton(new BackClickListener(this, 1));
        titleBar.editButtonItems = editItems;
        titleBar.modeChangeListener = editModeListener;
        // Applies the title, right buttons, back button and mode listener set above.
        configure.refresh();

        ThinkRecyclerView historyRecyclerView = findViewById(R.id.rv_favorites);
        historyRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyRecyclerView.setLayoutManager(layoutManager);

        adapter = new HistoryAdapter(this, adapterListener);
        // Stays true until the first showFavorites call delivers a cursor.
        adapter.loading = true;
        historyRecyclerView.setAdapter(adapter);

        View emptyView = findViewById(R.id.empty_view);
        // The recycler shows emptyView while the observed adapter has no items; checkIfEmpty
        // applies that state immediately.
        historyRecyclerView.observedAdapter = adapter;
        historyRecyclerView.emptyView = emptyView;
        historyRecyclerView.checkIfEmpty();
        adapter.listener = new MultiCallbackAdapter(this);

        bottomBar = findViewById(R.id.v_bottom_bar);
        recoverButton = bottomBar.findViewById(R.id.btn_recover);
        removeButton = bottomBar.findViewById(R.id.btn_remove);
        recoverButton.setOnClickListener(new ResultActionClickListener(this, 0));
        removeButton.setOnClickListener(new FavoritesActionClickListener(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In Edit mode, Back returns to View mode instead of closing the screen.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }
        super.onBackPressed();
    }

    public void updateMenuItems() {
        // Only acts in View mode; the edit and clear buttons show when the adapter has at least
        // one item and hide when it is null or empty.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.View) {
            HistoryAdapter adapter = this.adapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                editItem.visible = true;
                clearItem.visible = true;
            } else {
                editItem.visible = false;
                clearItem.visible = false;
            }
            titleBar.updateRightButtons();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showFavorites(FavoriteCursor cursor) {
        if (adapter != null) {
            adapter.loading = false;
            adapter.setCursor(cursor);
            adapter.notifyDataSetChanged();
            if (adapter.enabled) {
                if (adapter.getItemCount() == 0) {
                    if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
                        titleBar.setTitleMode(TitleBar.TitleMode.View);
                    }
                } else {
                    adapter.selectedIds.clear();
                    TitleBar.Configurator configure = titleBar.getConfigure();
                    String titleStr = getString(R.string.select_title_count, adapter.selectedIds.size(), adapter.getItemCount());
                    configure.setTitleFor(TitleBar.TitleMode.Edit, titleStr);
                    configure.refresh();
                }
            }
            updateMenuItems();
        }
    }

    @Override
    public void onConfirm(String showContent, String saveContent) {
        // An empty saveContent only shows a toast; nothing is written.
        if (TextUtils.isEmpty(saveContent)) {
            String toastStr = getString(R.string.toast_edit_to_favorite_is_empty);
            Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
            return;
        }
        // 更新
        UpdateFavoriteLabelTask task = new UpdateFavoriteLabelTask(this, showContent, saveContent);
        // On success the list is reloaded so the new label appears through showFavorites; failure
        // only shows a toast and cancellation does nothing.
        task.listener = new UpdateFavoriteLabelTask.Listener() {
            @Override
            public void onUpdated(boolean success) {
                if (success) {
                    getPresenter().loadFavorites();
                    Toast.makeText(FavoritesActivity.this, R.string.toast_edit_to_favorites_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FavoritesActivity.this, R.string.toast_edit_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled() {

            }
        };
        // Runs the label update off the calling thread; results arrive through the listener set
        // above.
        AsyncTaskRunner.execute(task, new Void[0]);

    }

    /**
     * Asks before clearing all favorites; the positive button is handled by
     * FavoritesDialogClickListener and the negative button has no listener of its own.
     */
    public static class ClearFavoritesDialog extends ThemedAlertDialog.ActivityHost<FavoritesActivity> {
        public static final int CONFIRM_REQUEST_DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            builder.setTitle(R.string.msg_clear_favorites);
            builder.setMessage(R.string.confirm_clear_favorites);
            builder.setPositiveButton(R.string.clear, new FavoritesDialogClickListener(this, 0));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    @Override
    public void showClearingDialog(String tag) {
        ProgressDialogFragment.Params parameter = new ProgressDialogFragment.Params();
        parameter.message = getApplicationContext().getString(R.string.clearing); // Cleaning
        parameter.ownerTag = tag;
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        dialogFragment.setArguments(bundle);
        dialogFragment.listener = null;
        dialogFragment.show(getSupportFragmentManager(), "clear_favorites");
    }

    @Override
    public void onClearFinished(boolean success) {
        // The dismiss runs first on both outcomes; a failure is only logged, with no message shown
        // to the user.
        IntentHelper.dismissClearFavorites(this);
        if (!success) {
            LOG.error("Clear Favorites Failed", null);
        }

    }

    /**
     * Confirms deleting the selected favorites; its message is assigned straight to the builder's
     * message field, and the positive button is handled by HistoryDeleteDialogListener.
     */
    public static class DeleteSelectedDialog extends ThemedAlertDialog.ActivityHost<FavoritesActivity> {
        public static final int CONFIRM_REQUEST_DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getContext());
            builder.setTitle(R.string.edit);
            builder.message = getString(R.string.confirm_clear_selected_favorite);
            builder.setPositiveButton(R.string.delete, new HistoryDeleteDialogListener(this, 0));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

}
