package feedback;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.io.File;

/**
 * Removes an image attachment when its remove control is clicked, taking the File from the view's
 * tag.
 */
public final class RemoveImageListener implements View.OnClickListener
{
    public final FeedbackActivity activity;

    public RemoveImageListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final File file = (File)view.getTag();
        if(file == null) {
            return;
        }
        // The presenter owns the attachment list, so removal goes through it rather than editing
        // views here.
        this.activity.getPresenter().removeAttachment(file);
    }
}
