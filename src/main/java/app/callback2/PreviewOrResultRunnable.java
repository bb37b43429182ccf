/*
 * A Runnable that pushes a bookmark state to one of two screens. Mode 0 updates the icon of a
 * PreviewCodeActivity, and any other mode updates the state of a ScanResultActivity.
 */
package app.callback2;

import app.base.BaseActivity;

import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;

public final class PreviewOrResultRunnable implements Runnable {
    // com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity
    // com.obmeren.qrcode.main.ui.activity.ScanResultActivity
    public final BaseActivity host;
    /**
     * Captured at construction, so run applies the value known when the task was created, not one
     * read later.
     */
    public final boolean isBookmarked;
    public final int mode;

    public PreviewOrResultRunnable(BaseActivity host,
                                   boolean isBookmarked, int mode) {
        this.mode = mode;

        this.host = host;
        this.isBookmarked = isBookmarked;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean isBookmarked = this.isBookmarked;
        BaseActivity host = this.host;
        // The host must match the mode, or the cast throws a ClassCastException.
        switch (mode) {
            case 0:
                PreviewCodeActivity activity = (PreviewCodeActivity) host;
                activity.updateBookmarkIcon(isBookmarked);
                return;
            default:
                ScanResultActivity activity2 = (ScanResultActivity) host;
                activity2.updateBookmarkState(isBookmarked);
        }
    }
}
