/*
 * Forwards clicks in ActionPopup's platform PopupMenu to the popup's listener, when one is set.
 */
package app.ui2;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public final ActionPopup owner;

        public MenuItemClickListener(ActionPopup a) {owner = a;}
        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            if (owner.listener != null) {
                // A new ActionItem is built from only the clicked item's id and title, so
                // checkable, checked and icon fields stay at their defaults.
                ActionPopup.ActionItem item = new ActionPopup.ActionItem(menuItem.getItemId(),
                        menuItem.getTitle().toString());
                owner.listener.onItemSelected(item);
            }
            // Returning true marks the click as handled, whether or not a listener is set.
            return true;
        }

}
