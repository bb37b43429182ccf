/*
 * Vertical list that creates one item view for every adapter entry as soon as an adapter is set,
 * with no recycling, and records each view's index on it.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.list.ListAdapter;

/**
 * A List widget that supports ThinkListItemView item type.
 */
public class ThinkList extends LinearLayout {
    public ListAdapter adapter;

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the list measures to the
        // full height of all its rows.
        super.onMeasure(widthMeasureSpec, 0);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Views are removed without a layout request. An empty adapter gets an explicit
        // requestLayout below, while addView requests one by itself.
        removeAllViewsInLayout();
        // The adapter must be non-null, because its items list is read directly.
        int size = this.adapter.items.size();
        if (size <= 0) {
            requestLayout();
        } else {
            for (int i = 0; i < size; i++) {
                ThinkListItemView view = this.adapter.getView(i, this);
                view.setPosition(i);
                addView(view, i);
            }
        }
    }
}
