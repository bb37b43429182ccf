/*
 * Holds up to two text views, a large title and a smaller subtitle, and sizes both from the cell's
 * own measured height. setTitle and setSubtitle each create their child on first call and add it
 * to the group. onMeasure sets both text sizes from the resolved height and lets each child
 * measure to its natural size. onLayout then centres the children using those measured sizes, so a
 * text change shows correctly only after the next measure pass. An integer code is kept alongside
 * through setCode and getCode.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import theme.DialPadTheme;

public class DialPadCell extends ViewGroup {
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Plain value written by setCode and returned by getCode; nothing else in the class reads it.
     */
    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int titleTop = 0;
        int titleBottom = 0;

        if (subtitleView != null) {
            // Moves the title up by half the subtitle's height so the pair sits roughly centred as
            // a group; a 30 px subtitle lifts the title by 15 px.
            titleTop = -(int) (subtitleView.getMeasuredHeight() / 2.0);
        }

        if (titleView != null) {
            int centerX = (width - titleView.getMeasuredWidth()) / 2;
            int centerY = (height - titleView.getMeasuredHeight()) / 2 + titleTop;
            int right = centerX + titleView.getMeasuredWidth();
            titleBottom = centerY + titleView.getMeasuredHeight();
            titleView.layout(centerX, centerY, right, titleBottom);
        }

        if (subtitleView != null) {
            int centerX = (width - subtitleView.getMeasuredWidth()) / 2;
            // The subtitle's top overlaps the title's bottom by 30% of the subtitle height; with
            // the title bottom at 120 and a 30 px subtitle, the subtitle spans 111 to 141.
            int centerY = titleBottom - (int) (subtitleView.getMeasuredHeight() * 0.3);
            int right = centerX + subtitleView.getMeasuredWidth();
            int bottom = centerY + subtitleView.getMeasuredHeight();
            subtitleView.layout(centerX, centerY, right, bottom);
        }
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
                // Takes the larger of the limit and the minimum, so the cell fills all the space
                // it is allowed and can exceed the limit when the suggested minimum is bigger.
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

        if (titleView != null) {
            // Title text is half the cell height in pixels and subtitle text is 15%, so a 100 px
            // cell gives 50 px and 15 px. Measuring with spec 0, which is UNSPECIFIED with size 0,
            // lets each child take its wrap size for onLayout to centre.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (actualHeight * 0.5f));
            titleView.measure(0, 0);
        }

        if (subtitleView != null) {
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (actualHeight * 0.15f));
            subtitleView.measure(0, 0);
        }

        setMeasuredDimension(actualWidth, actualHeight);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubtitle(String subtitle) {
        // The first call creates the view and adds it; later calls only replace the text.
        if (subtitleView == null) {
            subtitleView = new TextView(getContext());
            addView(subtitleView);
        }

        subtitleView.setText(subtitle);
    }

    public void setTheme(DialPadTheme theme) {
    }

    public void setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            addView(titleView);
        }

        titleView.setText(title);
    }

    protected DialPadCell(Context context) {
        super(context);
    }
}
