/*
 * Hands out prebuilt list item views by position instead of inflating new ones.
 */
package app.ui.list;

import android.view.ViewGroup;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import java.util.List;

public class ListAdapter {

    public final List<ThinkListItemView> items;

    public ListAdapter(List list) {
        items = list;
    }

    public ThinkListItemView getView(int position, ViewGroup parent) {
        ThinkListItemView itemView = items.get(position);
        itemView.setupView();
        // Every row but the last shows a divider: with three items, positions 0 and 1 get one and
        // position 2 does not.
        itemView.setDividerVisible(position < items.size() - 1);
        return itemView;
    }
}
