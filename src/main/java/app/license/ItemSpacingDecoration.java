/*
 * Adds a fixed bottom gap below every RecyclerView item except the last, so the list has no
 * trailing space; it needs a LinearLayoutManager.
 */
package app.license;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast throws for any other layout manager type, and a manager that is not yet set
        // leaves the offsets untouched.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        if (lm == null) {
            return;
        }
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) != lm.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }

}
