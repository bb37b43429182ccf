/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package purchase;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
