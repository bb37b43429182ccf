/*
 * Extends ListAdapter so that only the row at selectedIndex is shown checked.
 */
package app.ui.list;

import android.view.ViewGroup;

import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;

import java.util.ArrayList;

public final class SingleChoiceListAdapter extends ListAdapter {
    public final int selectedIndex;

    public SingleChoiceListAdapter(int selectedIndex, ArrayList<? extends ThinkListItemView> items) {
        super(items);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final ThinkListItemView getView(int position, ViewGroup parent) {
        // Every item must be a ThinkListItemViewSelection or the cast throws; an index outside the
        // list, such as -1, leaves all rows unchecked.
        ThinkListItemViewSelection itemView = (ThinkListItemViewSelection) super.getView(position, parent);
        itemView.setChecked(position == selectedIndex);
        return itemView;
    }
}
