package app.dispatch;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Title-bar action of the history's "upload txt" button. The button is never added to the title
 * bar, and its action is not known from the code; it does nothing.
 */
public final class IndexedCallback implements TitleBar.ButtonAction {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAction() {
    }
}
