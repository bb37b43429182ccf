/*
 * A PopupWindow dismiss callback shared by two kinds of owner, selected by kind: 0 treats target
 * as an ActionPopup, and any other value treats it as a TitleBar.
 */
package app.ui2;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

        public final int kind;

        // Kind 0: ActionPopup, otherwise TitleBar
        public final Object target;
        public PopupDismissListener(Object target, int k) {
            kind = k;
            this.target = target;
        }

    @Override
    public final void onDismiss() {
        // target must match kind, or the cast below throws ClassCastException.
        switch (kind) {
            case 0:
                ActionPopup.ActionListener listener = ((ActionPopup) target).listener;
                break;
            case 1:
            default:
                TitleBar titlebar = (TitleBar) target;
                int index = TitleBar.DEFAULT_INDEX;
                break;

        }
    }
}
