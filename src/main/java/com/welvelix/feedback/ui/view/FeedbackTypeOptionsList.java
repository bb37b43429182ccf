/*
 * Builds a radio-style list of feedback types, one inflated row per entry, and tags each row with
 * its index. A click moves the checked state to the tapped row, then passes the matching type to
 * the presenter through the activity held by the listener. populateOptions rebuilds the rows from
 * feedbackTypeInfos and selectedIndex, so a selection survives a rebuild.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.log.TagLogger;
import app.logs.KeyValue;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import contract.FeedbackPresenter;

import feedback.FeedbackTypeOptionsListener;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Options list for selecting feedback type.
 * The list is only shown when there is more than one option.
 */
public class FeedbackTypeOptionsList extends BaseFeedbackTypeOptionsList {

    static {
        String tag = TagLogger.tagValue;
    }

    /**
     * Rows in display order; rebuilt by populateOptions.
     */
    public ArrayList<View> itemViews;

    public LinearLayout container;
    /**
     * The currently checked row; compared by identity in onClick.
     */
    public View selectedView;

    public FeedbackTypeOptionsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_feedback_type_options_list, this);

        // If the layout lacks this container, populateOptions returns without doing anything.
        container = rootView.findViewById(R.id.ll_feedback_type_options);
        if (container == null) {
            return;
        }
    }

    @Override
    public final void populateOptions() {
        if (container == null) {
            return;
        }

        if (feedbackTypeInfos == null) {
            return;
        }

        // With one type or none, the container is hidden: a single type gives GONE and no rows.
        if (feedbackTypeInfos.size() > 1) {
            // Old rows and the checked-row reference are discarded before rebuilding, so a stale
            // row can't stay checked.
            container.removeAllViews();
            selectedView = null;

            itemViews = new ArrayList<>();

            if (feedbackTypeInfos != null && feedbackTypeInfos.size() != 0) {
                final LayoutInflater inflater = LayoutInflater.from(getContext());
                int count = feedbackTypeInfos.size();
                for (int i = 0; i < count; i++) {
                    KeyValue typeInfo = feedbackTypeInfos.get(i);
                    View v = inflater.inflate(R.layout.view_feedback_type_item, container, false);

                    TextView tvTypeName = v.findViewById(R.id.tv_feedback_type_name);
                    tvTypeName.setText(typeInfo.value);
                    // onClick reads this tag back as the index into feedbackTypeInfos.
                    v.setTag(i);
                    v.setOnClickListener(this);

                    if (i == count - 1) {
                        // For last option item, we should not show its bottom line
                        View bottomLine = v.findViewById(R.id.tv_feedback_type_bottom_line);
                        bottomLine.setVisibility(View.GONE);
                    }

                    container.addView(v);
                    itemViews.add(v);

                    // A selectedIndex of -1 or out of range leaves every row unchecked.
                    if (i == selectedIndex) {
                        // this is previously selected item
                        setOptionItemSelected(v);
                        selectedView = v;
                    } else {
                        // unselected item
                        setOptionItemAsUnselected(v);
                    }
                }
            }

            container.setVisibility(VISIBLE);
        } else {
            container.setVisibility(GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Tapping the row that is already checked changes nothing.
        if (selectedView == v) {
            return;
        }

        if (selectedView != null) {
            setOptionItemAsUnselected(selectedView);
        }

        selectedView = v;
        setOptionItemSelected(v);

        // The tag set in populateOptions is unboxed here; the range check guards against a list
        // that changed after the rows were built.
        int ordinal = (int) selectedView.getTag();
        if (feedbackTypeInfos == null) {
            return;
        }

        if (ordinal < 0 || ordinal >= feedbackTypeInfos.size()) {
            return;
        }

        KeyValue info = feedbackTypeInfos.get(ordinal);

        // With no listener, the row still shows as checked but selectedIndex and the presenter
        // stay unchanged.
        if (optionListener != null) {
            // The listener must be a FeedbackTypeOptionsListener, or this cast throws
            // ClassCastException.
            FeedbackTypeOptionsListener listener = (FeedbackTypeOptionsListener) optionListener;
            FeedbackActivity.logger.debug("selected option index: " + ordinal);

            FeedbackActivity activity = listener.activity;
            FeedbackPresenter feedbackPresenter = activity.getPresenter();
            feedbackPresenter.setSelectedType(info);

            selectedIndex = ordinal;
        }
    }

    @Override
    public void setOptionItemAsUnselected(final View item) {
        // Each row layout must contain this RadioButton; the same holds for setOptionItemSelected.
        RadioButton rb = item.findViewById(R.id.rb_selected_feedback_type);
        rb.setChecked(false);
    }

    @Override
    public void setOptionItemSelected(final View item) {
        RadioButton rb = item.findViewById(R.id.rb_selected_feedback_type);
        rb.setChecked(true);
    }
}
