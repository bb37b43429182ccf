/*
 * Moves the selected state from one icon to another and sets the owner's exportFormat to 0,
 * whichever icon pair the listener was built with. Each instance handles one fixed pair.
 */
package app.scanner.dialog;

import android.view.View;
import android.widget.ImageView;

public final class TabSelectListener implements View.OnClickListener {
    public final DocScanExportTipDialog owner;
    public final ImageView previousIcon;
    public final ImageView selectedIcon;

    public TabSelectListener(DocScanExportTipDialog owner, ImageView previousIcon, ImageView selectedIcon) {
        this.owner = owner;
        this.previousIcon = previousIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public void onClick(View v) {
        previousIcon.setSelected(false);
        selectedIcon.setSelected(true);
        owner.exportFormat = 0;
    }
}
