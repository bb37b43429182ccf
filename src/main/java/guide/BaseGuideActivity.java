package guide;

import android.os.Bundle;

import app.dialog.ThinkActivity;

/**
 * A see-through activity that only shows one guide dialog (how to keep the app alive on a
 * vendor's system, and the like). The dialog finishes the activity when it is dismissed.
 */
public abstract class BaseGuideActivity extends ThinkActivity {

    /** Shows the guide dialog. */
    public abstract void showGuide();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the dialog fragment is restored by the fragment manager.
        if (savedInstanceState == null) {
            showGuide();
        }
    }
}
