/*
 * Builds a vertical, centred tab cell in code: a 24 dp square icon over an 11 sp single-line
 * title. The owner recolours it through the setters, and both child views are also reachable as
 * public fields.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom-tab cell: an icon above a title, recoloured when the tab is selected.
 */
public class ThTabView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public ThTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        iconView = new ImageView(context);
        // Converts 24 dp to pixels with truncation, so at a density of 3 this is 72 px.
        int iconSize = (int) (24 * density);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setIconColorFilter(int color) {
        // SRC_IN keeps the icon's alpha shape and fills it with the one colour, so the same call
        // tints any single-layer icon.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
