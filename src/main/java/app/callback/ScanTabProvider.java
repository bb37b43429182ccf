/*
 * Describes the scan tab for the tab host, giving its title, read from string resources through
 * the activity given at construction, and separate icons for the selected and unselected states.
 */
package app.callback;

import android.content.Context;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

import app.tabs2.TabHostController.TabItemStyle;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ScanTabProvider implements TabItemStyle {
    public final Context context;
    public ScanTabProvider(MainActivity context) {
        this.context = context;
    }

    @Override
    public final String getTitle() {
        return context.getString( R.string.scan);
    }

    @Override
    public final int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_scan_highlight;
    }

    @Override
    public final int getUnselectedIconRes() {
        return R.drawable.ic_vector_tab_scan;
    }
}
