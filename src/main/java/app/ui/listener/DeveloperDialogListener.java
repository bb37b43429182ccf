package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

import purchase.PurchaseBaseActivity;
import util.DebugUtil;

/** Dialog click listener shared by two dialogs; the type selects the action. */
public final class DeveloperDialogListener implements DialogInterface.OnClickListener {
    /**
     * Constructs the listener.
     * 
     * @param type 0 for the random number dialog, anything else for the purchase dialog
     * @param target the fragment or activity the dialog belongs to
     * @param argument the number picker or the message
     */
    public DeveloperDialogListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 handles the random number dialog; any other value is treated as the purchase
        // dialog.
        switch (this.type) {
            case 0: {
                // These casts throw ClassCastException if the target or argument doesn't match the
                // type given to the constructor.
                Fragment fragment = (DeveloperActivity.UserRandomNumberDialogFragment) this.target;
                NumberPicker picker = (NumberPicker) this.argument;
                int number = picker.getValue();
                SharedPreferences preferences =
                        fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    // Stores the picked value in the private "main" preferences file.
                    editor.putInt("user_random_number", number);
                    // apply() returns at once and writes to disk in the background.
                    editor.apply();
                }
                // Flush the preferences, then end the process.
                SharedPreferences commitPreferences =
                        fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor commitEditor =
                        commitPreferences == null ? null : commitPreferences.edit();
                if (commitEditor != null) {
                    // commit() is synchronous and waits for earlier pending writes, including the
                    // apply above. Without it, killing the process could lose the value.
                    commitEditor.commit();
                }
                // Ends this app's own process, so nothing after this call runs.
                Process.killProcess(Process.myPid());
                return;
            }
            default: {
                PurchaseBaseActivity activity = (PurchaseBaseActivity) this.target;
                String message = (String) this.argument;
                // The whole choice is handed to DebugUtil together with the activity.
                DebugUtil.resumeSubscription(activity, message);
                return;
            }
        }
    }

    public final int type;
    public final Object target;
    public final Object argument;
}
