package gc;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

import app.callback.ScanHistoryFragment;

/** The app's own click listener under this package, chosen by mode; 6: the empty history's "start scanning". */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public j_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 6) {
            // Goes to the scan tab of the main screen that hosts the history page.
            FragmentActivity activity = ((ScanHistoryFragment) target).getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).switchTab(0);
            }
        }
    }
}
