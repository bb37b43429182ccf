package androidx.camera.lifecycle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapters.HistoryAdapter2;
import app.adapters.StateAwareAdapter;
import app.callback.HistoryFragment;
import app.callback.ScanHistoryFragment;
import app.scanner.dialog.AddFavoriteDialog;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.view.TitleBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The app's own merged listener under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class b_2 implements TitleBar.ButtonAction, TitleBar.OnModeChangeListener, ActivityResultCallback<ActivityResult>,
        StateAwareAdapter.ChangeListener {

    public final Object c;
    public final int b;

    public b_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    /** 6: the bookmark button of the scan result asks for a label and saves a favorite. */
    @Override
    public void onAction() {
        ScanResultActivity activity = (ScanResultActivity) c;
        AddFavoriteDialog.newInstance("ScanResult").show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
    }

    /** 7: the history title bar changed mode: edit mode turns on the current page's selection, then the buttons refresh. */
    @Override
    public void onModeChanged(TitleBar.TitleMode titleMode) {
        HistoryFragment fragment = (HistoryFragment) c;
        if (titleMode == TitleBar.TitleMode.Edit && fragment.currentTab == 0 && fragment.scannerPage != null) {
            fragment.scannerPage.updateBottomBarMode(titleMode);
        } else if (titleMode == TitleBar.TitleMode.Edit && fragment.currentTab != 0 && fragment.favoritePage != null) {
            fragment.favoritePage.updateBottomBarMode(titleMode);
        }
        fragment.updateItemVisibility();
    }

    /**
     * 8: the scan history selection changed: remove needs a selection, and in edit mode the
     * history title counts it and the select-all icon shows whether every row is selected.
     */
    @Override
    public void onChanged() {
        ScanHistoryFragment page = (ScanHistoryFragment) c;
        HistoryAdapter2 adapter = page.historyAdapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.selectedItems.size();
        if (page.removeButton != null) {
            page.removeButton.setEnabled(count > 0);
        }
        if (page.listener instanceof HistoryFragment.FavoriteCallback) {
            HistoryFragment host = ((HistoryFragment.FavoriteCallback) page.listener).fragment;
            TitleBar bar = host.titleBar2;
            if (bar != null && bar.getTitleMode() == TitleBar.TitleMode.Edit) {
                TitleBar.Configurator configure = bar.getConfigure();
                configure.setTitleFor(TitleBar.TitleMode.Edit, host.getString(R.string.history_title_selected_count, String.valueOf(count)));
                configure.refresh();
                if (host.selectAllItem != null) {
                    host.selectAllItem.iconResHolder = new TitleBar.IconResHolder(adapter.isAllSelected()
                            ? R.drawable.ic_select_rectangle_h : R.drawable.ic_select_rectangle);
                    bar.updateRightButtons();
                }
            }
        }
    }

    /** 9: the address editor returned a URL: load it in the current tab, as the home page's shortcut tiles do. */
    @Override
    public void onActivityResult(ActivityResult result) {
        WebBrowserActivity activity = (WebBrowserActivity) c;
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            activity.navigateToTab(activity.currentTabId, null, result.getData().getStringExtra("url"));
        }
    }
}
