/*
 * A RoundedImageView that reads two integer ratio values from its XML attributes and passes them,
 * with the incoming measure specs, to TitleBarHelper.measure, then measures with the pair of specs
 * that call returns.
 */
package com.aldaren.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import resources.ResourceIds;

import titlebar.TitleBarHelper;

public class AspectRatioRoundedImageView extends RoundedImageView {
    public int widthRatio = 0;
    public int heightRatio = 0;

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.attrIds);
            // Attribute index 1 gives the width ratio and index 0 the height ratio; both stay 0
            // when an attribute is absent or when context or attrs is null.
            widthRatio = ta.getInteger(1, 0);
            heightRatio = ta.getInteger(0, 0);
            ta.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result is read as the width spec at index 0 and the height spec at index 1; the
        // ratio fields are public, and changing them only takes effect on the next measure pass.
        int[] measureWidthAndHeight = TitleBarHelper.measure(widthMeasureSpec, heightMeasureSpec, widthRatio, heightRatio);
        super.onMeasure(measureWidthAndHeight[0], measureWidthAndHeight[1]);
    }
}
