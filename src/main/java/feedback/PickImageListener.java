package feedback;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Click handler that asks the feedback activity to start image picking, leaving all selection and
 * attachment handling to it.
 */
public final class PickImageListener implements View.OnClickListener
{
    public final FeedbackActivity activity;

    public PickImageListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.pickImage();
    }
}
