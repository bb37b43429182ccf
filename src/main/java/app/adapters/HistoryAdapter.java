/*
 * Shows favorites from a FavoriteCursor in a RecyclerView as day groups with selectable rows.
 * setCursor copies each cursor row into allItems, and filterItems then picks items by content type
 * into visibleItems. It puts a header record before each run of same-date items, tells the
 * HistoryListener and redraws. Selection lives in selectedIds, keyed by randomId, and in each
 * header's selected flag; reload, updateItem and hasPendingChanges change both. The bind methods
 * show check marks only while enabled is set, and row taps reach the listener as visibleItems
 * indexes.
 */
package app.adapters;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.db.FavoriteCursor;
import app.format.DateFormatter;
import app.log.TagLogger;
import app.model.filter.ContentType;
import app.model.filter.DailyRecord;
import app.model.filter.FavoriteItem;
import app.model.filter.HistoryFilterType;
import androidx.core.content.ContextCompat;
import app.ui2.ThemeUtils;
import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Adapter for the favorites list.
 *
 * - Items are grouped by day, each day starting with a date header row.
 * - Keeps the selected items for batch actions; a header selects its whole day.
 * - Can be filtered by content type.
 */
public final class HistoryAdapter extends StateAwareAdapter<RecyclerView.ViewHolder>
        implements ThinkRecyclerView.EmptyAwareAdapter {
    static {
        String tag = TagLogger.tagValue;
    }

    /** Payload of a change that touches only an item's check mark. */
    public static final Object PAYLOAD_REFRESH = new Object();

    /**
     * Gets clicks and list-change reports; it is checked for null before each use.
     */
    public final HistoryListener listener2;
    /**
     * Owned once passed in, since setCursor closes the previous one. While it is null, binding
     * draws nothing, getItemId returns -1 and updateItem returns false.
     */
    public FavoriteCursor cursor;
    // Full list (no UI-only entries). Used as source for filtering.
    public final ArrayList<DailyRecord> allItems = new ArrayList<>();

    /**
     * Keyed by each record's randomId; filterItems leaves it untouched, so it can hold entries
     * that are not shown.
     */
    public final HashMap<Long, FavoriteItem> selectedIds;
    public final Activity activity;
    /**
     * What the list shows: the filtered items, with a date header record (isHeader) before the first
     * item of each day. Indexes here are adapter positions.
     */
    public final ArrayList<DailyRecord> visibleItems = new ArrayList<>();
    /**
     * Last filter remembered by filterItems, which setCursor reapplies to each new cursor. Empty
     * means every item is shown.
     */
    public final ArrayList<HistoryFilterType> filterList = new ArrayList<>();
    // While true, the list is never reported as empty.
    public boolean loading;

    /**
     * Stable ids are turned on, so getItemId has to keep returning each record's randomId for the
     * same row.
     */
    public HistoryAdapter(final Activity activity,
                          @NonNull HistoryListener listener) {
        this.activity = activity;
        this.listener2 = listener;
        selectedIds = new HashMap<>();
        setHasStableIds(true);
    }

    // Selects every item and marks every date header as selected.
    @Override
    public void reload() {
        // An empty list leaves the selection alone. Otherwise the old selection is dropped first,
        // so items hidden by the filter end up unselected; the view is not notified here.
        if (!visibleItems.isEmpty()) {
            selectedIds.clear();
            for (DailyRecord dailyRecord : visibleItems) {
                if (dailyRecord.isHeader) {
                    dailyRecord.selected = true;
                    continue;
                }
                selectedIds.put(dailyRecord.randomId, dailyRecord.data);
            }
        }
    }

    /**
     * Toggles the selection of an item, or of a whole day for a date header.
     *
     * @param position visibleItems index
     * @return false when there is no data
     */
    @Override
    public boolean updateItem(int position) {
        // position is not range-checked, so an index outside visibleItems throws.
        if (cursor == null || visibleItems.isEmpty()) {
            return false;
        }

        DailyRecord dailyRecord = visibleItems.get(position);
        Long id = dailyRecord.randomId;
        // Counts the header plus each matching item. For a day of 3 items the changed range is
        // position through position+3, which assumes those items sit right below the header.
        int groupCount = 1;
        // A header toggles every item whose formatted addTime matches its date. Each item follows
        // the header's state before the flip, so a selected header clears its whole day.
        if (dailyRecord.isHeader) {
            // Day membership is decided by formatted date, so selection covers the whole day even
            // if its items are spread out; only the redraw range assumes they are together.
            for (DailyRecord eachItem : visibleItems) {
                if (DateFormatter.formatDate(eachItem.data.addTime).equals(dailyRecord.date) && !eachItem.isHeader) {
                    groupCount++;
                    if (!dailyRecord.selected) {
                        selectedIds.put(eachItem.randomId, eachItem.data);
                    } else {
                        selectedIds.remove(eachItem.randomId);
                    }
                }
            }

            // Flipped only after the loop, because the loop reads the old state to choose between
            // adding and removing.
            dailyRecord.selected = !dailyRecord.selected;
            notifyItemRangeChanged(position, groupCount);
        } else {
            // The item's entry changes, and its header is checked when all of its day is selected.
            if (selectedIds.containsKey(id)) {
                selectedIds.remove(id);
            } else {
                selectedIds.put(id, dailyRecord.data);
            }
            // Walks up to the nearest header, the one that starts this item's run. Example: a day
            // of 2 items with one selected; selecting the other makes allSelected true and checks
            // the header, while deselecting either clears it.
            for (int h = position - 1; h >= 0; h--) {
                DailyRecord header = visibleItems.get(h);
                if (header.isHeader) {
                    boolean allSelected = true;
                    for (DailyRecord other : visibleItems) {
                        if (!other.isHeader && DateFormatter.formatDate(other.data.addTime).equals(header.date) && !selectedIds.containsKey(other.randomId)) {
                            allSelected = false;
                        }
                    }
                    header.selected = allSelected;
                    break;
                }
            }

            // A full redraw, because the header row that may have changed is not tracked by
            // position.
            notifyDataSetChanged();
        }
        return true;
    }

    // Clears the selection; returns whether anything was selected.
    @Override
    public boolean hasPendingChanges() {
        // Header flags are reset only when some item was selected; the view is not notified here,
        // so the caller has to redraw.
        if (selectedIds.size() != 0) {
            selectedIds.clear();

            for (DailyRecord dailyRecord : visibleItems) {
                if (dailyRecord.isHeader) {
                    dailyRecord.selected = false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        if (visibleItems.isEmpty()) {
            return 0;
        }
        return visibleItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns -1, RecyclerView's no-id value, while there is no cursor or no row; otherwise it
        // returns the record's randomId, for header records too.
        if (cursor == null) {
            return -1;
        }
        if (visibleItems.isEmpty()) {
            return -1;
        }
        DailyRecord dailyRecord = visibleItems.get(position);
        return dailyRecord.randomId;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a date header and 1 an item; onCreateViewHolder picks the layout from these
        // values.
        DailyRecord dailyRecord = visibleItems.get(position);
        return dailyRecord.isHeader ? 0 : 1;
    }


    @Override
    public boolean isEmpty() {
        // Outside loading, a row of either kind makes the list non-empty.
        if (loading) {
            return false;
        }
        return getItemCount() <= 0;
    }

    /**
     * Classifies a row by comparing its formatted date with its neighbours': first matches the
     * next row only, normal matches both, bottom matches the previous only, single matches
     * neither. filterItems calls it on the header-free list to place headers. Binding calls it
     * with headers present, where a header's placeholder makes the item below it first or single.
     * Example on [A d1, B d1, C d2]: A is first, B is bottom, C is single.
     */
    public String getGroupPosition(final int position) {
        // Date headers get placeholder dates that match neither a real date nor each other.
        String nextDate = "next";
        String lastDate = "last";
        String curDate = "current";
        String groupPosition = "normal";
        // Middle rows have both neighbours; row 0 and the last row are handled below, since each
        // lacks one.
        if (position > 0 && position < getItemCount() - 1) {
            DailyRecord curDailyRecord = visibleItems.get(position),
                    nextDailyRecord = visibleItems.get(position + 1),
                    lastDailyRecord = visibleItems.get(position - 1);
            if (!curDailyRecord.isHeader) {
                curDate = DateFormatter.formatDate(curDailyRecord.data.addTime);
            }
            if (!lastDailyRecord.isHeader) {
                lastDate = DateFormatter.formatDate(lastDailyRecord.data.addTime);
            }
            if (!nextDailyRecord.isHeader) {
                nextDate = DateFormatter.formatDate(nextDailyRecord.data.addTime);
            }

            if (curDate.equals(lastDate)) {
                groupPosition = curDate.equals(nextDate) ? "normal" : "bottom";
            } else {
                groupPosition = curDate.equals(nextDate) ? "first" : "single";
            }
        } else if (position == 0) {
            DailyRecord curDailyRecord = visibleItems.get(position);

            if (visibleItems.size() == 1) {
                groupPosition = "single";
            } else {
                DailyRecord nextDailyRecord = visibleItems.get(position + 1);
                if (!curDailyRecord.isHeader) {
                    curDate = DateFormatter.formatDate(curDailyRecord.data.addTime);
                }
                if (!nextDailyRecord.isHeader) {
                    nextDate = DateFormatter.formatDate(nextDailyRecord.data.addTime);
                }
                groupPosition = curDate.equals(nextDate) ? "first" : "single";
            }
        } else {
            DailyRecord curDailyRecord = visibleItems.get(position),
                    lastDailyRecord = visibleItems.get(position - 1);
            if (!curDailyRecord.isHeader) {
                curDate = DateFormatter.formatDate(curDailyRecord.data.addTime);
            }
            if (!lastDailyRecord.isHeader) {
                lastDate = DateFormatter.formatDate(lastDailyRecord.data.addTime);
            }
            groupPosition = curDate.equals(lastDate) ? "bottom" : "single";
        }


        return groupPosition;
    }

    /**
     * Example: 2 headers and 5 items with all 5 ids selected gives a count of 7, equal to the
     * size, so the result is true; one unselected item makes it 6 and false.
     */
    public boolean isAllSelected() {
        int count = 0;
        for (DailyRecord dailyRecord : visibleItems) {
            if (dailyRecord.isHeader || selectedIds.containsKey(dailyRecord.randomId)) {
                count++;
            }
        }

        // Headers always count. Each visible item is checked on its own because filterItems keeps
        // selectedIds, so the map can hold items that are no longer visible.
        return !visibleItems.isEmpty() && count == visibleItems.size();
    }

    /**
     * A null cursor is ignored, and passing the current one again returns early so it is not
     * closed while still in use.
     */
    public void setCursor(FavoriteCursor cursor) {
        if (cursor == null) {
            return;
        }

        if (this.cursor == cursor) {
            return;
        }

        if (this.cursor != null) {
            this.cursor.close();
        }
        // The new cursor is kept and allItems is rebuilt from scratch, so records from the old
        // cursor are dropped.
        this.cursor = cursor;
        // Copy every row into allItems.
        allItems.clear();
        // Rows that moveToPosition cannot reach are skipped. Every other row becomes a
        // FavoriteItem wrapped in a DailyRecord, with the id column read a second time for the
        // record.
        for (int i = 0; i < this.cursor.getCount(); i++) {
            Cursor rawCursor = this.cursor.cursor;
            if (rawCursor != null && rawCursor.moveToPosition(i)) {
                long id = this.cursor.cursor.getLong(this.cursor.idIndex);
                int contentType = this.cursor.cursor.getInt(this.cursor.contentTypeIndex);
                String content = this.cursor.cursor.getString(this.cursor.contentIndex);
                String label = this.cursor.cursor.getString(this.cursor.labelIndex);
                long addTime = this.cursor.cursor.getLong(this.cursor.addTimeIndex);
                int format = this.cursor.cursor.getInt(this.cursor.formatIndex);
                FavoriteItem favoriteItem = new FavoriteItem(id, ContentType.fromCode(contentType), content, label, addTime, format);
                allItems.add(new DailyRecord(favoriteItem, this.cursor.cursor.getLong(this.cursor.idIndex)));
            }
        }

        // Reapplies the remembered filter without overwriting it; refresh is false, and the
        // listener is told about the new list.
        filterItems(filterList, false, false);
    }

    // 保留 filterList，以便 setCursor 重新应用上次的筛选
    public void filterItems(ArrayList<HistoryFilterType> list, boolean updateList, boolean refresh) {
        // No filter: filterList ends empty whatever updateList says, and every item is shown under
        // headers.
        if (list.isEmpty()) {
            filterList.clear();
            filterList.addAll(list);
            visibleItems.clear();
            visibleItems.addAll(allItems);
            ArrayList<DailyRecord> newVisibleItems = new ArrayList<>();
            for (int i = 0; i < visibleItems.size(); i++) {
                // Headers are placed while visibleItems holds only items, so a header precedes
                // each run of equal dates. If one day's items are not adjacent in the cursor, that
                // day gets more than one header.
                String groupPosition = getGroupPosition(i);
                // Insert a date header before the first item of each day
                if (groupPosition.equals("first") || groupPosition.equals("single")) {
                    newVisibleItems.add(new DailyRecord(visibleItems.get(i).data.addTime));
                }
                newVisibleItems.add(visibleItems.get(i));
            }

            visibleItems.clear();
            visibleItems.addAll(newVisibleItems);
            if (listener2 != null) {
                // Arguments are whether the cursor gave no rows, whether nothing is shown, and the
                // caller's refresh flag.
                listener2.onListChanged(allItems.isEmpty(), visibleItems.isEmpty(), refresh);
            }
            notifyDataSetChanged();
            return;
        }

        // Keep the items whose content type is in the filter.
        ArrayList<DailyRecord> _visibleItems = new ArrayList<>();
        for (DailyRecord cursorItem : allItems) {
            // An item is added once for each filter entry with its content type, so a list naming
            // a type twice shows its items twice.
            for (HistoryFilterType filterItem : list) {
                if (cursorItem.data.contentType == filterItem.contentType) {
                    _visibleItems.add(cursorItem);
                }
            }
        }
        // With updateList false the list is applied without being remembered, so the next
        // setCursor goes back to the earlier filter.
        if (updateList) {
            filterList.clear();
            filterList.addAll(list);
        }
        visibleItems.clear();
        visibleItems.addAll(_visibleItems);

        ArrayList<DailyRecord> newVisibleItems = new ArrayList<>();
        for (int i = 0; i < visibleItems.size(); i++) {
            String groupPosition = getGroupPosition(i);
            // Insert a date header before the first item of each day
            if (groupPosition.equals("first") || groupPosition.equals("single")) {
                newVisibleItems.add(new DailyRecord(visibleItems.get(i).data.addTime));
            }
            newVisibleItems.add(visibleItems.get(i));
        }
        visibleItems.clear();
        visibleItems.addAll(newVisibleItems);

        if (listener2 != null) {
            listener2.onListChanged(allItems.isEmpty(), visibleItems.isEmpty(), refresh);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Without a cursor, data or a valid position, the holder keeps whatever it showed before.
        if (cursor == null) {
            return;
        }
        if (visibleItems.isEmpty()) {
            return;
        }

        if (position < 0 || position >= visibleItems.size()) {
            return;
        }

        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            DailyRecord dailyRecord = visibleItems.get(position);
            final FavoriteItem item = ((FavoriteItem) dailyRecord.data);
            // The background shape follows the row's place in its day; with headers present, the
            // item just below a header is first or single.
            String groupPosition = getGroupPosition(position);
            if (groupPosition.equals("first")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_item_first_bg));
            } else if (groupPosition.equals("single")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_item_bg));
            } else if (groupPosition.equals("bottom")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_item_last_bg));
            } else {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_item_normal_bg));
            }

            // A null or empty label falls back to the content type's own label.
            String titleText = TextUtils.isEmpty(item.label)
                    ? item.contentType.getLabel(activity)
                    : item.label;
            itemViewHolder.titleView.setText(titleText);
            itemViewHolder.contentView.setText(item.content);
            int typeIconRes = item.contentType.getIconRes();
            itemViewHolder.typeIconView.setImageResource(typeIconRes);
            long timeMillis = item.addTime;
            // A zero addTime clears the time text, so a recycled row does not keep another row's
            // time.
            if (timeMillis != 0) {
                String time = DateFormatter.formatTime(activity, timeMillis);
                itemViewHolder.timeView.setText(time);
            } else {
                itemViewHolder.timeView.setText("");
            }
            // Check marks show only while enabled is set: a selected item gets the filled icon
            // tinted with the theme's colorPrimary, and others get the plain icon with no tint.
            if (enabled) {
                if (selectedIds.containsKey(dailyRecord.randomId)) {
                    itemViewHolder.checkView.setImageResource(R.drawable.ic_select_h);
                    int color = ContextCompat.getColor(activity, ThemeUtils.getThemeResourceId(activity, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary));
                    itemViewHolder.checkView.setColorFilter(color);
                } else {
                    itemViewHolder.checkView.setImageResource(R.drawable.ic_select);
                    itemViewHolder.checkView.clearColorFilter();
                }
                itemViewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.checkView.setVisibility(View.GONE);
            }
        } else {
            // Every holder that is not an ItemViewHolder is a header, and its check follows the
            // header's own selected flag rather than selectedIds.
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            DailyRecord dailyRecord = visibleItems.get(position);
            String time = dailyRecord.date;
            groupViewHolder.timeView.setText(time);
            if (enabled) {
                if (visibleItems.get(position).selected) {
                    groupViewHolder.checkView.setImageResource(R.drawable.ic_select_h);
                    int color = ContextCompat.getColor(activity, ThemeUtils.getThemeResourceId(activity, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary));
                    groupViewHolder.checkView.setColorFilter(color);
                } else {
                    groupViewHolder.checkView.setImageResource(R.drawable.ic_select);
                    groupViewHolder.checkView.clearColorFilter();
                }
                groupViewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.checkView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        // Type 0 gets the header layout; every other type gets the favorite item layout.
        if (viewType == 0) {
            View view = StringUtils.inflate(viewGroup, R.layout.list_group_scan_history, viewGroup, false);
            return new GroupViewHolder(view);
        } else {
            View view = StringUtils.inflate(viewGroup, R.layout.list_item_favorite, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position, @NonNull final List<Object> payloads) {
        // No payload means a full bind. A list containing PAYLOAD_REFRESH redraws only the check
        // mark, and nothing changes while enabled is off.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            if (payloads.contains(PAYLOAD_REFRESH)) {
                if (enabled) {
                    if (viewHolder instanceof ItemViewHolder) {
                        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                        // Unlike the full bind, this path does not check the cursor or the
                        // position range.
                        if (selectedIds.containsKey(visibleItems.get(position).randomId)) {
                            itemViewHolder.checkView.setImageResource(R.drawable.ic_select_h);
                            int color = ContextCompat.getColor(activity, ThemeUtils.getThemeResourceId(activity, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary));
                            itemViewHolder.checkView.setColorFilter(color);
                        } else {
                            itemViewHolder.checkView.setImageResource(R.drawable.ic_select);
                            itemViewHolder.checkView.clearColorFilter();
                        }
                    } else {
                        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
                        if (visibleItems.get(position).selected) {
                            groupViewHolder.checkView.setImageResource(R.drawable.ic_select_h);
                            int color = ContextCompat.getColor(activity, ThemeUtils.getThemeResourceId(activity, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary));
                            groupViewHolder.checkView.setColorFilter(color);
                        } else {
                            groupViewHolder.checkView.setImageResource(R.drawable.ic_select);
                            groupViewHolder.checkView.clearColorFilter();
                        }
                    }
                }
            } else {
                onBindViewHolder(viewHolder, position);
            }
        }
    }

    /**
     * Indexes passed here are adapter positions into visibleItems, headers included.
     */
    public interface HistoryListener {
        void onItemClick(HistoryAdapter adapter, int index, FavoriteItem item);

        boolean onItemLongClick(HistoryAdapter adapter, int index);

        void onGroupClick(HistoryAdapter adapter, int index);

        void onListChanged(boolean isDatabaseEmpty, boolean isListEmpty, boolean isRefresh);

        void onSelectionChanged(HashMap<Long, FavoriteItem> selectedIds);
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView timeView;
        public final ImageView checkView;

        public GroupViewHolder(final View v) {
            super(v);
            checkView = v.findViewById(R.id.iv_check);
            timeView = v.findViewById(R.id.tv_qr_scan_time);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // getBindingAdapterPosition returns -1 while the adapter is changing; the range check
            // drops such taps as well as stale positions.
            int index = getBindingAdapterPosition();
            if (listener2 != null && index >= 0 && index < getItemCount()) {
                listener2.onGroupClick(HistoryAdapter.this, index);
            }
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public static final int TYPE_ITEM = 0;
        public final RelativeLayout rootView;
        public final ImageView checkView;
        public final ImageView typeIconView;
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;

        public ItemViewHolder(final View v) {
            super(v);
            rootView = v.findViewById(R.id.root_view);
            checkView = itemView.findViewById(R.id.iv_check);
            typeIconView = itemView.findViewById(R.id.iv_type_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_qr_content);
            timeView = v.findViewById(R.id.tv_time);
            RelativeLayout favWrapperBtn = v.findViewById(R.id.rl_fav_container);
            favWrapperBtn.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(ItemViewHolder.this, 2));
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            int index = getBindingAdapterPosition();
            if (listener2 != null && index >= 0 && index < getItemCount()) {
                DailyRecord dailyRecord = visibleItems.get(index);
                listener2.onItemClick(HistoryAdapter.this, index, dailyRecord.data);
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            int index = getBindingAdapterPosition();
            if (listener2 != null && index >= 0 && index < getItemCount()) {
                FavoriteItem item = visibleItems.get(index).data;
                // The listener's answer is returned to the view, where true consumes the long
                // press.
                return listener2.onItemLongClick(HistoryAdapter.this, index);
            }
            return false;
        }
    }

}
