package feedback;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;

/**
 * Holds the FeedbackActivity for handling feedback-type option selections, and implements the
 * list's OptionSelectedListener callback interface.
 */
public final class FeedbackTypeOptionsListener implements BaseFeedbackTypeOptionsList.OptionSelectedListener
{
    public final FeedbackActivity activity;

    public FeedbackTypeOptionsListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }
}
