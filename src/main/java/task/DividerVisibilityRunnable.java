package task;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Posted by ThinkListItemView.setDividerVisible (kind 1): shows or hides the item's divider line
 * (view v_divider, if the item's layout has one).
 */
public final class DividerVisibilityRunnable implements Runnable {
    public final int kind;
    public final ThinkListItemView item;
    public final boolean visible;

    public DividerVisibilityRunnable(int kind, ThinkListItemView item, boolean visible) {
        this.kind = kind;
        this.item = item;
        this.visible = visible;
    }

    @Override
    public void run() {
        View divider = item.findViewById(R.id.v_divider);
        if (divider != null) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
