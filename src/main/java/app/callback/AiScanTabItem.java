/*
 * Supplies the AI scan tab's title, read from string resources through the held context, and two
 * icon resources: one for the unselected state and one for the selected state.
 */
package app.callback;

import android.content.Context;

import app.tabs2.TabHostController;
import com.obmeren.qrcode.main.ui.activity.MainActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AiScanTabItem implements TabHostController.TabItemStyle {

    /**
     * Used only to resolve the title string.
     */
    public final Context context;

    public AiScanTabItem(MainActivity context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.tv_ai_scan_title);
    }

    @Override
    public int getUnselectedIconRes() {
        return R.drawable.ic_vector_tab_find_by_pic;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_find_by_pic_highlight;
    }
}
