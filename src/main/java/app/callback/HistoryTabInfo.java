/*
 * Describes the History tab for MainActivity's tab host. It supplies the history string as the
 * title and a highlighted or plain history icon for the selected and unselected states.
 */
package app.callback;

import android.content.Context;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

import app.tabs2.TabHostController;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class HistoryTabInfo implements TabHostController.TabItemStyle {
    public final Context context;

    /**
     * Keeps the activity only as a Context, so that the title string is looked up on each getTitle
     * call.
     */
    public HistoryTabInfo(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override // app.tabs2.TabHostController.TabItemStyle
    public final String getTitle() {
        return this.context.getString(R.string.history);
    }

    @Override // app.tabs2.TabHostController.TabItemStyle
    public final int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_history_highlight;
    }

    @Override // app.tabs2.TabHostController.TabItemStyle
    public final int getUnselectedIconRes() {
        return R.drawable.ic_vector_tab_history;
    }
}
