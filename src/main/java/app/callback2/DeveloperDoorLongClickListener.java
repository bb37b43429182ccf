/*
 * A long press on the About screen opens the developer screen and closes About if the
 * "developer_door_opened" flag in the "main" preferences is true. Otherwise it shows a text-input
 * dialog.
 */
package app.callback2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obmeren.qrcode.main.ui.activity.AboutActivity;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

public final class DeveloperDoorLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public DeveloperDoorLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AboutActivity host = activity;
        SharedPreferences sp = host.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing preferences object or a missing key both count as the door being closed.
        boolean opened = false;
        if (sp != null) {
            opened = sp.getBoolean("developer_door_opened", false);
        }
        if (opened) {
            host.startActivity(new Intent(host, DeveloperActivity.class));
            host.finish();
        } else {
            AboutActivity.TextInputDialogFragment dialog = new AboutActivity.TextInputDialogFragment();
            dialog.show(host.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
