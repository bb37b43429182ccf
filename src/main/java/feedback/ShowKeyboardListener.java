package feedback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Click handler that focuses the feedback content field and opens the soft keyboard for it.
 */
public final class ShowKeyboardListener implements View.OnClickListener
{
    public final FeedbackActivity activity;

    public ShowKeyboardListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Focus has to be requested first, because the input method only shows for the focused
        // view.
        this.activity.contentEditText.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        // getSystemService can return null, in which case only the focus change happens.
        if(inputMethodManager != null) {
            inputMethodManager.showSoftInput((View) this.activity.contentEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
