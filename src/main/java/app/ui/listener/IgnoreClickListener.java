/*
 * Dialog click handler that ignores which dialog and button fired it, doing nothing but read a
 * flag's default value.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

/** Basic listener that does nothing. */
public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = DeveloperActivity.ReleaseFlags.defaultValue;
    }
}
