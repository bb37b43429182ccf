/*
 * Resolves its own size from the measure specs and, on click, plays a virtual-key haptic tick
 * while tactile feedback is on. onMeasure fits a key area of three columns and four rows into the
 * resolved size. onTouch does not consume touches.
 */
package com.welvelix.common.ui.view.dialpad;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DialPadView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {
    /**
     * Written by setTactileFeedbackEnabled and read only in onClick.
     */
    public boolean tactileFeedbackEnabled;

    @Override
    public final void onClick(View view) {
        if (tactileFeedbackEnabled) {
            try {
                // The two flags make the tick play even when the view or the system has haptics
                // turned off, so the field alone decides. Any exception from the call is
                // swallowed, so a click never fails because of feedback.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int actualWidth = minWidth;
        switch (widthMode) {
            case View.MeasureSpec.UNSPECIFIED:
                actualWidth = minWidth;
                break;

            case View.MeasureSpec.EXACTLY:
                actualWidth = widthSize;
                break;

            case View.MeasureSpec.AT_MOST:
                // AT_MOST fills the whole allowed size, or the minimum if that is larger, as in
                // the height branch below.
                actualWidth = Math.max(widthSize, minWidth);
                break;
        }

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int actualHeight = minHeight;
        switch (heightMode) {
            case View.MeasureSpec.UNSPECIFIED:
                actualHeight = minHeight;
                break;

            case View.MeasureSpec.EXACTLY:
                actualHeight = heightSize;
                break;

            case View.MeasureSpec.AT_MOST:
                actualHeight = Math.max(heightSize, minHeight);
                break;
        }

        // Caps the key area's width at 1.1 times the height. For 600x400 with no padding, keySize
        // is 440, cells are 146 wide, and the height 440/1.1 = 400 split into four rows gives 100.
        int keySize = (int) Math.min(actualWidth, actualHeight * 1.1);
        int cellWidth = (keySize - getPaddingLeft() - getPaddingRight()) / 3;
        int cellHeight = (int) (keySize / 1.1) - getPaddingTop() - getPaddingBottom();
        cellHeight /= 4;

        setMeasuredDimension(actualWidth, actualHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        int cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3;
        int cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 4;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event for the touched view to handle.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    public void setOnDialPadListener(DialPadListener listener) {
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    protected DialPadView() {
        super(null);
    }

    public interface DialPadListener {
    }
}
