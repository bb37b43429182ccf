package feedback;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Validates the feedback form when submit is clicked and either shows a toast for the first failed
 * check or passes the input to the presenter. Checks run in a fixed order: content length, a
 * non-empty contact field, the email format, then a selected feedback type.
 */
public final class SubmitFeedbackListener implements View.OnClickListener
{
    public final FeedbackActivity activity;

    public SubmitFeedbackListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String trim = this.activity.contentEditText.getText().toString().trim();
        // Content is trimmed first, so "   hello   " counts as 5 characters and gets the too-short
        // toast, with 10 passed as its format argument.
        if(!TextUtils.isEmpty((CharSequence)trim) && trim.length() >= 10) {
            final String trim2 = this.activity.contactMethodEditText.getText().toString().trim();
            if(TextUtils.isEmpty((CharSequence)trim2)) {
                this.activity.showToast(this.activity.getString(R.string.toast_empty_contact_method));
            }
            else if(!Patterns.EMAIL_ADDRESS.matcher((CharSequence)trim2).matches()) {
                this.activity.showToast(this.activity.getString(R.string.toast_incorrect_contact_method));
            }
            else if(this.activity.feedbackTypeOptionsList.getFeedbackTypeInfos() != null && this.activity.feedbackTypeOptionsList.getFeedbackTypeInfos().size() > 0 && this.activity.feedbackTypeOptionsList.getSelectedFeedbackTypeInfo() == null) {
                this.activity.showToast(this.activity.getString(R.string.toast_no_feedback_type_selected));
            }
            else {
                final boolean checked = this.activity.optionCheckBox.isChecked();
                // The trimmed content, the trimmed email and the checkbox state are passed in that
                // order.
                this.activity.getPresenter().submitFeedback(trim, trim2, checked);
            }
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.toast_too_less_feedback_content, new Object[] { 10 }));
        }
    }
}
