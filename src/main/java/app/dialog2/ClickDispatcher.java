/*
 * A view click listener that chooses its action from kind: kind 0 passes a positive-button click
 * from a ThemedAlertDialog.Builder to its positiveListener, and any other kind opens a FileEntry
 * through a DownloadsAdapter.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.View;
import app.browser.ui.DownloadsAdapter;
import tabs.FileEntry;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int payload, Object arg1, Object arg2) {
        this.kind = payload;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Here first must be the Builder and second the DialogInterface; with no
            // positiveListener set, the click does nothing.
            case 0:
                DialogInterface.OnClickListener clickListener = ((ThemedAlertDialog.Builder) this.first).positiveListener;
                if (clickListener != null) {
                    clickListener.onClick((DialogInterface) this.second, DialogInterface.BUTTON_POSITIVE);
                    return;
                }
                return;
            default:
                ((DownloadsAdapter) this.first).openFile((FileEntry) this.second);
                return;
        }
    }
}
