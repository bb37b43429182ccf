package feedback;

import android.content.Intent;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.io.File;

import app.util.SystemUtils;

/**
 * Opens an attached image in an external viewer when its view is clicked, using the File stored as
 * the view's tag.
 */
public final class OpenImageListener implements View.OnClickListener
{
    public final FeedbackActivity activity;

    public OpenImageListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final File file = (File)view.getTag();
        // Views with no File tag are ignored.
        if(file == null) {
            return;
        }
        final FeedbackActivity activity = this.activity;
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // The file is exposed through a content URI from SystemUtils.getFileUri, not a raw path.
        intent.setDataAndType(SystemUtils.getFileUri(activity, file), "image/*");
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving viewer read
        // that URI.
        intent.addFlags(1);
        activity.startActivity(intent);
    }
}
