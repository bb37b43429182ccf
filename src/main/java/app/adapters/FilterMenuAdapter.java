/*
 * Lists every HistoryFilterType as a menu row, in enum declaration order, showing its icon and
 * name. A row is marked selected, with its check icon shown, when its type is in selectedFilters.
 * Binding only reads selectedFilters, so code that changes it has to notify the adapter before
 * rows redraw. Each row view gets a ClickActionListener built from its holder.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ClickActionListener;
import app.model.filter.HistoryFilterType;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FilterMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FilterListener listener;
    /**
     * Fixed-size list over the enum values, so the row count always equals the number of
     * HistoryFilterType constants.
     */
    public final List<HistoryFilterType> filterTypes = Arrays.asList(HistoryFilterType.values());
    /**
     * Raw list checked with contains, so a type counts as selected if it appears at least once,
     * however many times it was added.
     */
    public final ArrayList selectedFilters = new ArrayList();
    public int selectedPosition = -1;

    @Override
    public final int getItemCount() {
        return filterTypes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        HistoryFilterType historyFilterType = filterTypes.get(i);
        filterViewHolder.iconView.setImageResource(historyFilterType.icon);
        filterViewHolder.titleView.setText(historyFilterType.name);
        // Both branches set the selected state and icon visibility (0 is View.VISIBLE, 8 is
        // View.GONE) because a recycled holder still shows the state of the row it held before.
        if (selectedFilters.contains(historyFilterType)) {
            filterViewHolder.itemRootView.setSelected(true);
            filterViewHolder.selectedIcon.setVisibility(0);
            return;
        }
        filterViewHolder.itemRootView.setSelected(false);
        filterViewHolder.selectedIcon.setVisibility(8);
    }

    public interface FilterListener {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(StringUtils.inflate(viewGroup, R.layout.view_history_filter_menu, viewGroup, false));
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final FilterMenuAdapter adapter = FilterMenuAdapter.this;
        public final RelativeLayout itemRootView;
        public final ImageView iconView;
        public final TextView titleView;
        public final ImageView selectedIcon;

        public FilterViewHolder(View view) {
            super(view);
            itemRootView = (RelativeLayout) view.findViewById(R.id.item_root_view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_is_selected);
            view.setOnClickListener(new ClickActionListener(this, 4));
        }
    }
}
