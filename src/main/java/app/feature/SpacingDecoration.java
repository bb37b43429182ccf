/*
 * Adds a fixed pixel gap before each RecyclerView item except the one at adapter position 0. The
 * gap sits above the item in orientation 0 or to its left in orientation 1, and each gap is
 * painted with a transparent paint.
 */
package app.feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint;
    public final int spacing;
    // 0 puts the gap above each item, 1 puts it to the left
    public int orientation;

    public SpacingDecoration(int count) {
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.orientation = 0;
        this.dividerPaint.setColor(Color.TRANSPARENT);
        // count becomes the gap size used by both the offsets and the drawing.
        this.spacing = count;
        this.orientation = 0;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports NO_POSITION (-1), which is not 0 and so still gets a gap.
        // Any orientation other than 0 or 1 leaves the offsets at the zeros the superclass set.
        if (parent.getChildAdapterPosition(view) != 0) {
            if (this.orientation == 0) {
                outRect.top = this.spacing;
            } else if (this.orientation == 1) {
                outRect.left = this.spacing;
            }

        }
    }

    /**
     * The three-argument onDraw calls this overload by default, so it draws beneath the items.
     */
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        int itemCount = parent.getChildCount();

        for (int i = 0; i < itemCount; ++i) {
            View view = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(view) != 0) {
                Paint p = this.dividerPaint;
                int space = this.spacing;
                int orientation = this.orientation;
                int gapStart;
                int crossStart;
                if (orientation == 0) {
                    // Example: with spacing 16 and a view top of 100, the strip runs from y 84 to
                    // 100 across the view's width.
                    gapStart = view.getTop() - space;
                    crossStart = view.getLeft();
                    canvas.drawRect(crossStart, gapStart, view.getRight(), view.getTop(), p);
                } else if (orientation == 1) {
                    // The same strip turned sideways: a left edge of 200 gives x 184 to 200 over
                    // the view's height.
                    gapStart = view.getLeft() - space;
                    crossStart = view.getTop();
                    canvas.drawRect(gapStart, crossStart, view.getLeft(), view.getBottom(), p);
                }
            }
        }

    }
}
