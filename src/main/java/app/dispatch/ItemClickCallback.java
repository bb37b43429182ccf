package app.dispatch;

import app.adapters.ScanTabAdapter;
import app.callback.FindByPicFragment;
import app.model.filter.AiScanType;

/** Item click listener chosen by mode; 6: a scan type row of the find-by-picture tab. */
public final class ItemClickCallback implements ScanTabAdapter.TabListener {
    public final Object target;
    public final int mode;

    public ItemClickCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onTabClicked(AiScanType type) {
        if (mode == 6) {
            ((FindByPicFragment) target).onScanTypeClicked(type);
        }
    }
}
