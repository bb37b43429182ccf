/*
 * Receives the dismiss event of the PopupMenu that ActionPopup shows in menu mode, keeping a
 * reference to that popup.
 */
package app.ui2;

import android.widget.PopupMenu;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {

        public final ActionPopup owner;

        public MenuDismissListener(ActionPopup a) {owner = a;}

        @Override
        public final void onDismiss(PopupMenu menu) {
            ActionPopup.ActionListener listener = owner.listener;
        }
}
