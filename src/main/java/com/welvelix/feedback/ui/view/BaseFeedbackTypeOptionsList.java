/*
 * Abstract FrameLayout that holds the list of feedback types, the selected index and the selection
 * listener, and leaves building and styling the rows to subclasses. initViews is called from this
 * constructor, so it runs before any subclass field initializers.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.logs.KeyValue;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedbackTypeOptionsList extends FrameLayout implements View.OnClickListener {

    public List<KeyValue> feedbackTypeInfos = new ArrayList<>();

    /**
     * -1 means nothing is selected.
     */
    public int selectedIndex = -1;

    public OptionSelectedListener optionListener;

    public abstract void initViews();

    public abstract void populateOptions();

    public abstract void setOptionItemAsUnselected(final View item);

    public abstract void setOptionItemSelected(final View item);

    public BaseFeedbackTypeOptionsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public List<KeyValue> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    public KeyValue getSelectedFeedbackTypeInfo() {
        // An index of -1 or one past the end of the list yields null rather than an exception.
        if (feedbackTypeInfos == null || selectedIndex < 0 || selectedIndex >= feedbackTypeInfos.size()) {
            return null;
        }

        return feedbackTypeInfos.get(selectedIndex);
    }

    public void setOptionSelectedListener(OptionSelectedListener listener) {
        optionListener = listener;
    }

    public interface OptionSelectedListener {
    }
}
