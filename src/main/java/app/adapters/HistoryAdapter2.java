/*
 * Backs the scan-history list. swapCursor reads every cursor row into sourceItems, and
 * refreshItems filters them by content type and inserts a date header before each run of rows that
 * share a formatted date, producing displayItems. Binding gives each row a rounded background by
 * its place in its date run. While the inherited enabled flag is set, binding also shows a check
 * icon driven by selectedItems or the header's selected flag. reload, updateItem and
 * hasPendingChanges select everything, toggle one entry or clear the selection, and the view
 * holders pass taps in selection mode to the inherited refreshItem.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.callback.HistoryFragment;
import app.callback.ScanHistoryFragment;

import app.db.FavoriteDao;
import app.db.ScanHistoryCursor;

import app.log.TagLogger;
import app.model.filter.ContentType;
import app.model.filter.HistoryEntry;
import app.model.filter.HistoryFilterType;
import app.model.filter.ScanHistoryItem;
import app.model.filter.ScanResult;
import app.ui2.ThemeUtils;
import analytics.tracker.AnalyticsManager;
import androidx.core.content.ContextCompat;
import app.format.DateFormatter;
import util.StringUtils;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Adapter for scan history grouped by day. sourceItems holds every row read from the cursor.
 * displayItems holds the filtered rows, with a date header entry (isHeader true) before each run of
 * same-date rows. selectedItems maps a row's seed to its ScanHistoryItem.
 */
public final class HistoryAdapter2 extends StateAwareAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyAwareAdapter {
    public static final TagLogger logger = new TagLogger("NewHistoriesAdapter");
    /**
     * Rows of the current cursor in cursor order, without headers; refreshItems always rebuilds
     * displayItems from this list.
     */
    public final ArrayList sourceItems;
    public final ArrayList displayItems;
    /**
     * Filter types last applied; swapCursor passes this very list back into refreshItems so a new
     * cursor keeps the current filter.
     */
    public final ArrayList filters;
    public ScanHistoryCursor historyCursor;
    public final Context context;
    /**
     * Keys are entry seeds, values the matching ScanHistoryItem; bindings, isAllSelected and the
     * header flags all test membership by seed.
     */
    public final HashMap selectedItems;
    public final FavoriteDao fileHelper;
    /**
     * While true, isEmpty answers false so the list is not reported empty during a load.
     */
    public boolean loading;
    /**
     * Every use casts this to ScanHistoryFragment.HistoryEmptyStateListener, so another
     * implementation throws ClassCastException; while it is null, taps are ignored and
     * refreshItems skips the empty-state callback.
     */
    public SelectionListener listener3;

    /**
     * Selects everything shown: clears the map, then marks each header selected and puts each
     * displayed row in selectedItems, so rows hidden by a filter end up unselected. With nothing
     * displayed it returns early and leaves the current selection as it is. It does not notify the
     * view.
     */
    @Override
    public final void reload() {
        if (!displayItems.isEmpty()) {
            selectedItems.clear();
            for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) displayItems) {
                if (historyEntry.isHeader) {
                    historyEntry.selected = true;
                } else {
                    selectedItems.put(historyEntry.seed, historyEntry.scan);
                }
            }
        }
    }

    public interface SelectionListener {
    }

    /**
     * Toggles the entry at position i and returns true, or returns false without change when no
     * cursor is set or nothing is displayed. A header toggles its whole date group; a row toggles
     * itself and then recomputes its header's flag.
     */
    @Override
    public final boolean updateItem(int i) {
        if (historyCursor == null || displayItems.isEmpty()) {
            return false;
        }
        HistoryEntry entry = (HistoryEntry) displayItems.get(i);
        Long seed = entry.seed;
        if (entry.isHeader) {
            // toggle the whole date group under this header
            int count = 1;
            for (HistoryEntry other : (ArrayList<HistoryEntry>) displayItems) {
                if (DateFormatter.formatDate(other.scan.scanTime).equals(entry.date) && !other.isHeader) {
                    count++;
                    // The header's previous flag decides the direction for the whole group:
                    // unselected adds every row of the date, selected removes every row, whatever
                    // each row's own state was.
                    if (!entry.selected) {
                        selectedItems.put(other.seed, other.scan);
                    } else {
                        selectedItems.remove(other.seed);
                    }
                }
            }
            entry.selected = !entry.selected;
            notifyItemRangeChanged(i, count);
        } else {
            if (selectedItems.containsKey(seed)) {
                selectedItems.remove(seed);
            } else {
                selectedItems.put(seed, entry.scan);
            }
            // Walks back to the nearest header above the row, which heads its date run, and marks
            // it selected only if every displayed row of that date is now in selectedItems.
            for (int h = i - 1; h >= 0; h--) {
                HistoryEntry header = (HistoryEntry) displayItems.get(h);
                if (header.isHeader) {
                    boolean allSelected = true;
                    for (HistoryEntry other : (ArrayList<HistoryEntry>) displayItems) {
                        if (!other.isHeader && DateFormatter.formatDate(other.scan.scanTime).equals(header.date) && !selectedItems.containsKey(other.seed)) {
                            allSelected = false;
                        }
                    }
                    header.selected = allSelected;
                    break;
                }
            }
            // A full refresh, since both the row and its header may have changed.
            notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Clears the selection if there is one: returns false when selectedItems is empty, otherwise
     * empties it, unmarks every header and returns true. Nothing is notified here, so check icons
     * keep their old look until the view is refreshed.
     */
    @Override
    public final boolean hasPendingChanges() {
        if (selectedItems.isEmpty()) {
            return false;
        }
        selectedItems.clear();
        for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) displayItems) {
            if (historyEntry.isHeader) {
                historyEntry.selected = false;
            }
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        // Reports 0 whenever no cursor is set, even if displayItems still has entries.
        if (historyCursor == null || displayItems.isEmpty()) {
            return 0;
        }
        return displayItems.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from each entry's seed, as required by the stable ids turned on in the
        // constructor; -1 only when the list reports no items.
        if (historyCursor == null || displayItems.isEmpty()) {
            return -1L;
        }
        return ((HistoryEntry) displayItems.get(i)).seed;
    }

    /**
     * Answer for ThinkRecyclerView.EmptyAwareAdapter: false while loading, otherwise true when no
     * cursor is set or nothing is displayed.
     */
    @Override
    public final boolean isEmpty() {
        if (loading) {
            return false;
        }
        return (historyCursor == null || displayItems.isEmpty() ? 0 : displayItems.size()) <= 0;
    }

    /**
     * Places entry i in its date run by comparing its formatted date with its neighbours: "first"
     * when only the next matches, "normal" when both match, "bottom" when only the previous
     * matches, "single" when neither does. Headers stand in as "current", "last" and "next", which
     * never equal a date or each other, so a header is always "single" and the row after a header
     * is "first" or "single". Example: dates A, A, B at positions 0 to 2 give first, bottom,
     * single.
     */
    public final String getBackgroundType(int i) {
        if (i > 0 && i < getItemCount() - 1) {
            HistoryEntry current = (HistoryEntry) displayItems.get(i);
            HistoryEntry next = (HistoryEntry) displayItems.get(i + 1);
            HistoryEntry previous = (HistoryEntry) displayItems.get(i - 1);
            String currentDate = current.isHeader ? "current" : DateFormatter.formatDate(current.scan.scanTime);
            String previousDate = previous.isHeader ? "last" : DateFormatter.formatDate(previous.scan.scanTime);
            String nextDate = next.isHeader ? "next" : DateFormatter.formatDate(next.scan.scanTime);
            return currentDate.equals(previousDate) ? !currentDate.equals(nextDate) ? "bottom" : "normal" : !currentDate.equals(nextDate) ? "single" : "first";
        } else if (i == 0) {
            HistoryEntry current = (HistoryEntry) displayItems.get(i);
            if (displayItems.size() == 1) {
                return "single";
            }
            HistoryEntry next = (HistoryEntry) displayItems.get(i + 1);
            String currentDate = current.isHeader ? "current" : DateFormatter.formatDate(current.scan.scanTime);
            return currentDate.equals(next.isHeader ? "next" : DateFormatter.formatDate(next.scan.scanTime)) ? "first" : "single";
        } else {
            HistoryEntry current = (HistoryEntry) displayItems.get(i);
            HistoryEntry previous = (HistoryEntry) displayItems.get(i - 1);
            String currentDate = current.isHeader ? "current" : DateFormatter.formatDate(current.scan.scanTime);
            return currentDate.equals(previous.isHeader ? "last" : DateFormatter.formatDate(previous.scan.scanTime)) ? "bottom" : "single";
        }
    }

    public final boolean isAllSelected() {
        // Headers always count. Each shown row is checked on its own because refreshItems keeps
        // selectedItems, so the map can hold rows a filter hides. An empty list is never all
        // selected.
        ArrayList items = displayItems;
        int count = 0;
        for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) displayItems) {
            if (historyEntry.isHeader || selectedItems.containsKey(historyEntry.seed)) {
                count++;
            }
        }
        return !items.isEmpty() && count == items.size();
    }

    /**
     * Ignores null and the cursor already held. Otherwise it closes the old cursor, rebuilds
     * sourceItems from every row and reapplies the current filters without changing them; the new
     * cursor stays open until the next swap closes it.
     */
    public final void swapCursor(ScanHistoryCursor scanHistoryCursor) {
        if (historyCursor != scanHistoryCursor && scanHistoryCursor != null) {
            if (historyCursor != null) {
                historyCursor.close();
            }
            historyCursor = scanHistoryCursor;
            sourceItems.clear();
            for (int i = 0; i < historyCursor.getCount(); i++) {
                Cursor positionCursor = historyCursor.cursor;
                // Rows the cursor cannot move to are skipped, so sourceItems can be shorter than
                // getCount().
                if (positionCursor != null && positionCursor.moveToPosition(i)) {
                    Cursor cursor = historyCursor.cursor;
                    long id = cursor.getLong(historyCursor.idIndex);
                    String title = cursor.getString(historyCursor.titleIndex);
                    ContentType contentType = ContentType.fromCode(cursor.getInt(historyCursor.contentTypeIndex));
                    String content = cursor.getString(historyCursor.contentIndex);
                    long scanTime = cursor.getLong(historyCursor.scanTimeIndex);
                    int format = cursor.getInt(historyCursor.formatIndex);
                    // Any nonzero value in the favorite column marks the scan as a favorite.
                    boolean favorite = cursor.getInt(historyCursor.favoriteIdIndex) != 0;
                    String label = cursor.getString(historyCursor.labelIndex);
                    ScanHistoryItem scanHistoryItem = new ScanHistoryItem(id, title, contentType, content, scanTime, format, favorite, label);
                    // Read from the same id column, so the seed equals the item's id; it keys the
                    // selection and is the stable item id.
                    Long seed = historyCursor.cursor.getLong(historyCursor.idIndex);
                    sourceItems.add(new HistoryEntry(scanHistoryItem, seed));
                }
            }
            // updateFilters has to stay false here: filters is passed as filterList, and clearing
            // filters first would empty the list before it is copied back.
            refreshItems(filters, false, false);
        }
    }

    /**
     * Rebuilds displayItems from sourceItems. An empty filterList shows every entry and clears
     * filters; otherwise only entries whose content type matches one of the given types are kept,
     * and filters is replaced only when updateFilters is true. Either way headers are then
     * inserted, the listener learns whether the source and the shown list are empty (listenerFlag
     * passed through), and the whole list is refreshed.
     */
    public final void refreshItems(ArrayList filterList, boolean updateFilters, boolean listenerFlag) {
        if (filterList.isEmpty()) {
            filters.clear();
            filters.addAll(filterList);
            displayItems.clear();
            displayItems.addAll(sourceItems);
            ArrayList groupedItems = new ArrayList();
            int i = 0;
            while (i < displayItems.size()) {
                // a date header goes before the first item of each date group
                if (getBackgroundType(i).equals("first") || getBackgroundType(i).equals("single")) {
                    // getBackgroundType runs on the flat list before any header is added, so
                    // "first" or "single" means this entry starts a run of equal dates. Example:
                    // dates A, A, B become header A, A, A, header B, B. A date split over two
                    // separate runs gets two headers.
                    groupedItems.add(new HistoryEntry(((HistoryEntry) displayItems.get(i)).scan.scanTime));
                    groupedItems.add(displayItems.get(i));
                } else {
                    groupedItems.add(displayItems.get(i));
                }
                i++;
            }
            displayItems.clear();
            displayItems.addAll(groupedItems);
            if (listener3 != null) {
                ((ScanHistoryFragment.HistoryEmptyStateListener) listener3).onEmptyStateChanged(sourceItems.isEmpty(), displayItems.isEmpty(), listenerFlag);
            }
            notifyDataSetChanged();
            return;
        }
        ArrayList filteredItems = new ArrayList();
        for (HistoryEntry historyEntry : (ArrayList<HistoryEntry>) sourceItems) {
            // An entry is added once per matching filter, so a content type listed twice in
            // filterList shows its rows twice; order follows sourceItems.
            for (HistoryFilterType historyFilterType : (ArrayList<HistoryFilterType>) filterList) {
                if (historyEntry.scan.contentType == historyFilterType.contentType) {
                    filteredItems.add(historyEntry);
                }
            }
        }
        // Without updateFilters the filtered rows are shown but filters keeps its old value, so
        // the next swapCursor reapplies the old filters.
        if (updateFilters) {
            filters.clear();
            filters.addAll(filterList);
        }
        displayItems.clear();
        displayItems.addAll(filteredItems);
        ArrayList groupedItems = new ArrayList();
        int i = 0;
        while (i < displayItems.size()) {
            // Same grouping as the unfiltered branch, run on the filtered rows.
            if (getBackgroundType(i).equals("first") || getBackgroundType(i).equals("single")) {
                groupedItems.add(new HistoryEntry(((HistoryEntry) displayItems.get(i)).scan.scanTime));
                groupedItems.add(displayItems.get(i));
            } else {
                groupedItems.add(displayItems.get(i));
            }
            i++;
        }
        displayItems.clear();
        displayItems.addAll(groupedItems);
        if (listener3 != null) {
            ((ScanHistoryFragment.HistoryEmptyStateListener) listener3).onEmptyStateChanged(sourceItems.isEmpty(), displayItems.isEmpty(), listenerFlag);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Full bind; positions outside displayItems are ignored.
        if (displayItems.isEmpty() || i < 0 || i >= displayItems.size()) {
            return;
        }
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            HistoryEntry historyEntry = (HistoryEntry) displayItems.get(i);
            ScanHistoryItem scanHistoryItem = historyEntry.scan;
            // The row's place in its date run picks the drawable, with the normal background for
            // "normal" and any other value.
            String backgroundType = getBackgroundType(i);
            if (backgroundType.equals("first")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_item_first_bg));
            } else if (backgroundType.equals("single")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_item_bg));
            } else if (backgroundType.equals("bottom")) {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_item_last_bg));
            } else {
                itemViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_item_normal_bg));
            }
            // The title falls back from the scan's text to its label and then to the content
            // type's display name.
            String title = scanHistoryItem.text;
            boolean isEmpty = TextUtils.isEmpty(title);
            ContentType contentType = scanHistoryItem.contentType;
            if (!isEmpty) {
                itemViewHolder.titleText.setText(title);
            } else if (!TextUtils.isEmpty(scanHistoryItem.label)) {
                itemViewHolder.titleText.setText(scanHistoryItem.label);
            } else {
                itemViewHolder.titleText.setText(contentType.getLabel(context));
            }
            itemViewHolder.contentText.setText(scanHistoryItem.content);
            // A cached file named by the scan id in the external cache directory replaces the
            // content-type icon; Glide keeps the current drawable as placeholder while it loads.
            File file = new File(context.getExternalCacheDir() + File.separator + scanHistoryItem.id);
            ImageView imageView = itemViewHolder.contentTypeIcon;
            if (file.exists()) {
                ((RequestBuilder) Glide.with(context).load(file).placeholder(imageView.getDrawable())).into(imageView);
            } else {
                imageView.setImageResource(contentType.getIconRes());
            }
            // format is used as an index into BarcodeFormat.values(), so it must be a valid
            // ordinal or this throws; anything other than QR_CODE gets the barcode icon.
            if (BarcodeFormat.values()[scanHistoryItem.format] == BarcodeFormat.QR_CODE) {
                itemViewHolder.formatIcon.setImageResource(R.drawable.ic_vector_format_qr);
            } else {
                itemViewHolder.formatIcon.setImageResource(R.drawable.ic_vector_format_bar);
            }
            long scanTime = scanHistoryItem.scanTime;
            // A scan time of 0 shows no time.
            if (scanTime != 0) {
                itemViewHolder.timeText.setText(DateFormatter.formatTime(context, scanTime));
            } else {
                itemViewHolder.timeText.setText("");
            }
            itemViewHolder.favIcon.setBackgroundResource(scanHistoryItem.favorite ? R.drawable.ic_vector_favorites : R.drawable.ic_vector_unfavorite);
            // The check icon shows only while the inherited enabled flag is set; a selected row
            // gets the highlighted icon tinted with a colour resolved from colorPrimary, an
            // unselected one the plain icon without tint.
            if (enabled) {
                itemViewHolder.checkIcon.setVisibility(0);
                if (selectedItems.containsKey(historyEntry.seed)) {
                    itemViewHolder.checkIcon.setImageResource(R.drawable.ic_select_h);
                    itemViewHolder.checkIcon.setColorFilter(ContextCompat.getColor(context, ThemeUtils.getThemeResourceId(context, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary)));
                    return;
                }
                itemViewHolder.checkIcon.setImageResource(R.drawable.ic_select);
                itemViewHolder.checkIcon.clearColorFilter();
                return;
            }
            itemViewHolder.checkIcon.setVisibility(8);
            return;
        }
        // Any other holder is a header, whose check state comes from the entry's own selected flag
        // rather than from selectedItems.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        HistoryEntry headerEntry = (HistoryEntry) displayItems.get(i);
        headerViewHolder.timeText.setText(headerEntry.date);
        if (enabled) {
            headerViewHolder.checkIcon.setVisibility(0);
            if (((HistoryEntry) displayItems.get(i)).selected) {
                headerViewHolder.checkIcon.setImageResource(R.drawable.ic_select_h);
                headerViewHolder.checkIcon.setColorFilter(ContextCompat.getColor(context, ThemeUtils.getThemeResourceId(context, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary)));
                return;
            }
            headerViewHolder.checkIcon.setImageResource(R.drawable.ic_select);
            headerViewHolder.checkIcon.clearColorFilter();
            return;
        }
        headerViewHolder.checkIcon.setVisibility(8);
    }

    public HistoryAdapter2(Context context) {
        sourceItems = new ArrayList();
        displayItems = new ArrayList();
        filters = new ArrayList();
        this.context = context;
        selectedItems = new HashMap();
        fileHelper = new FavoriteDao(context);
        // With stable ids on, getItemId has to give each displayed entry an id that stays the same
        // across rebuilds.
        setHasStableIds(true);
    }

    @Override
    public final int getItemViewType(int i) {
        // 0 for headers and 1 for rows, matching the layouts chosen in onCreateViewHolder.
        return ((HistoryEntry) displayItems.get(i)).isHeader ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new HeaderViewHolder(StringUtils.inflate(viewGroup, R.layout.list_group_scan_history, viewGroup, false));
        }
        return new ItemViewHolder(StringUtils.inflate(viewGroup, R.layout.list_item_scan_history, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        if (!list.isEmpty()) {
            if (list.contains(lock)) {
                if (!enabled || displayItems.isEmpty()) {
                    return;
                }
                if (viewHolder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                    if (!selectedItems.containsKey(((HistoryEntry) displayItems.get(i)).seed)) {
                        itemViewHolder.checkIcon.setImageResource(R.drawable.ic_select);
                        itemViewHolder.checkIcon.clearColorFilter();
                        return;
                    }
                    itemViewHolder.checkIcon.setImageResource(R.drawable.ic_select_h);
                    Context context = this.context;
                    int themeResourceId = ThemeUtils.getThemeResourceId(context, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary);
                    itemViewHolder.checkIcon.setColorFilter(ContextCompat.getColor(context, themeResourceId));
                    return;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                if (!((HistoryEntry) displayItems.get(i)).selected) {
                    headerViewHolder.checkIcon.setImageResource(R.drawable.ic_select);
                    headerViewHolder.checkIcon.clearColorFilter();
                    return;
                }
                headerViewHolder.checkIcon.setImageResource(R.drawable.ic_select_h);
                Context headerContext = this.context;
                int headerThemeResourceId = ThemeUtils.getThemeResourceId(headerContext, com.facebook.stetho.R.attr.colorPrimary, R.color.colorPrimary);
                headerViewHolder.checkIcon.setColorFilter(ContextCompat.getColor(headerContext, headerThemeResourceId));
                return;
            }
        }
        onBindViewHolder(viewHolder, i);
    }

    /**
     * Date header; a tap in selection mode hands its position to the inherited refreshItem.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkIcon;
        public final TextView timeText;

        public HeaderViewHolder(View view) {
            super(view);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
            timeText = (TextView) view.findViewById(R.id.tv_qr_scan_time);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (listener3 != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < getItemCount()) {
                if (enabled) {
                    refreshItem(bindingAdapterPosition);
                }
            }
        }
    }

    /**
     * Scan row; a tap either toggles selection or opens the scan, and a long press enters
     * selection mode.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public static final int VIEW_TYPE = 0;
        public final RelativeLayout rootView;
        public final ImageView checkIcon;
        public final ImageView contentTypeIcon;
        public final ImageView formatIcon;
        public final TextView titleText;
        public final TextView contentText;
        public final TextView timeText;
        public final ImageView favIcon;

        public ItemViewHolder(View view) {
            super(view);
            rootView = (RelativeLayout) view.findViewById(R.id.view_root);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
            contentTypeIcon = (ImageView) view.findViewById(R.id.iv_content_type_icon);
            formatIcon = (ImageView) view.findViewById(R.id.iv_format_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_qr_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            favIcon = (ImageView) view.findViewById(R.id.iv_fav);
            ((RelativeLayout) view.findViewById(R.id.rl_fav_container)).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 4));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (listener3 == null || bindingAdapterPosition < 0 || bindingAdapterPosition >= getItemCount()) {
                return;
            }
            ScanHistoryItem scanHistoryItem = ((HistoryEntry) displayItems.get(bindingAdapterPosition)).scan;
            ScanHistoryFragment.HistoryEmptyStateListener emptyStateListener = (ScanHistoryFragment.HistoryEmptyStateListener) listener3;
            AnalyticsManager.getInstance().sendEvent("CLK_ScannedHistory", null);
            if (enabled) {
                refreshItem(bindingAdapterPosition);
                return;
            }
            // Same ordinal lookup as in binding, so an out-of-range format throws here too.
            BarcodeFormat format = BarcodeFormat.values()[scanHistoryItem.format];
            ScanHistoryFragment fragment = emptyStateListener.fragment;
            ScanResult scanResult = ScanResult.parse(fragment.getContext(), format, scanHistoryItem.content);
            Intent intent = scanResult instanceof ScanResult.ProductResult ? new Intent(fragment.getActivity(), ScanResultProductActivity.class) : new Intent(fragment.getActivity(), ScanResultActivity.class);
            intent.putExtra("is_from_history", true);
            intent.putExtra("qr_format", scanHistoryItem.format);
            intent.putExtra("qr_content_value", scanHistoryItem.content);
            fragment.startActivity(intent);
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, String> map = new HashMap<>();
            map.put("type", scanResult.type.name());
            map.put("source", "history");
            analyticsManager.sendEvent("ACT_EnterScanResult", map);
        }

        @Override
        public final boolean onLongClick(View view) {
            ScanHistoryFragment.ScanHistoryCallback scanHistoryCallback;
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (listener3 != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < getItemCount()) {
                ScanHistoryItem scanHistoryItem = ((HistoryEntry) displayItems.get(bindingAdapterPosition)).scan;
                ScanHistoryFragment.HistoryEmptyStateListener emptyStateListener = (ScanHistoryFragment.HistoryEmptyStateListener) listener3;
                AnalyticsManager.getInstance().sendEvent("ACT_EnterMultipleSelect", null);
                ScanHistoryFragment fragment = emptyStateListener.fragment;
                // The fragment's listener is cast to HistoryFragment.FavoriteCallback, so any
                // other callback type throws ClassCastException.
                if (fragment.listener != null && (((HistoryFragment.FavoriteCallback) (scanHistoryCallback = fragment.listener)).fragment.titleBar2.getTitleMode() != TitleBar.TitleMode.Edit)) {
                    HistoryFragment historyFragment = ((HistoryFragment.FavoriteCallback) scanHistoryCallback).fragment;
                    historyFragment.titleBar2.setTitleMode(TitleBar.TitleMode.Edit);
                    refreshItem(bindingAdapterPosition);
                    return true;
                }
            }
            return false;
        }
    }
}
