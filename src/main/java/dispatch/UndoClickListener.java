package dispatch;

import com.aldaren.ui.activity.WebBrowserDownloadsActivity;
import com.aldaren.ui.view.BrowserMessageBar;

/**
 * Undo action of a browser message bar. Kind 9: the downloads screen, whose pending removals are
 * dropped so the removed download stays.
 */
public final class UndoClickListener implements BrowserMessageBar.ActionListener {
    public final Object target;
    public final int kind;

    public UndoClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMessageBarAction() {
        if (kind == 9) {
            ((WebBrowserDownloadsActivity) target).getPresenter().clearAll();
        }
    }
}
