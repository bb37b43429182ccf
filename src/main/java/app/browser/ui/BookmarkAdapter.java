/*
 * Shows TabRecord bookmarks in a RecyclerView, each row with two text lines, a favicon loaded
 * through Glide and a menu icon. The adapter reads records from its shared _items list.
 * BookmarkDiffCallback compares two snapshots of that list and encodes which fields changed as bit
 * flags, which the payload overload of onBindViewHolder merges so it can refresh only the affected
 * views. Row holders read _items and _listener from the enclosing adapter at click time, so a tap
 * acts on the current list. The listener must be the bookmark activity's BookmarkItemListener,
 * because both click paths cast it to reach that activity.
 */
package app.browser.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.AnalyticsManager;

import com.bumptech.glide.Glide;
import com.aldaren.ui.activity.BookmarkDeleteMenuListener;
import com.aldaren.ui.activity.WebBrowserBookmarkActivity;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.browser.manager.FavIconController;


import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import com.bumptech.glide.signature.ObjectKey;

import tabs.TabRecord;

import app.ui2.ActionPopup;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds TabRecord objects in display order; every read casts an element to TabRecord, so any
     * other type added here fails with ClassCastException at bind or click time.
     */
    public final ArrayList _items = new ArrayList<>();
    /**
     * May stay null, in which case row and menu taps do nothing; when set it must be a
     * WebBrowserBookmarkActivity.BookmarkItemListener.
     */
    public BookmarkListener _listener;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout and holder, so one constant view type is enough.
        return 1;
    }

    @Override
    public int getItemCount() {
        return this._items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the record's own id, so the row id follows the bookmark rather than its position.
        return ((TabRecord) this._items.get(position)).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind; the base class routes that to the two-argument
        // onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        TabRecord item = (TabRecord) this._items.get(position);
        if (item == null) {
            return;
        }

        BookmarkViewHolder h = (BookmarkViewHolder) holder;

        // Several partial updates may be queued for one row before it is bound, so their flags are
        // ORed together; for example, payloads 1 and 2 give 3, and both branches below run.
        int payload = 0;
        for (Object p : payloads) {
            // Each payload is expected to be the Integer returned by getChangePayload; any other
            // object type throws here.
            payload |= (int) p;
        }

        // Bit 1 marks a changed url field; the first text line shows url, or "<No Title>" when url
        // is null or empty.
        if ((payload & 1) != 0) {
            h.title.setText(TextUtils.isEmpty(item.url) ? "<No Title>" : item.url);
        }

        // Bit 2 marks a changed title field; the second text line and the favicon lookup both
        // depend on title, so they are refreshed together.
        if ((payload & 2) != 0) {
            h.url.setText(item.title);
            File file = FavIconController.getInstance().getFavIconFile(h.icon.getContext(), item.title);
            if (file != null) {
                // The file's modification time is the Glide cache signature, so a rewritten
                // favicon file gets a new key and is reloaded rather than served from cache; a
                // load error falls back to the default icon.
                Glide.with(h.icon.getContext()).load(file)
                        .signature(new ObjectKey(file.lastModified()))
                        .error(R.drawable.ic_vector_browser_fav_default_dark)
                        .into(h.icon);
            } else {
                // With no stored favicon, the default drawable still goes through Glide, which
                // also replaces any image a recycled holder was showing.
                Glide.with(h.icon.getContext()).load(R.drawable.ic_vector_browser_fav_default_dark)
                        .into(h.icon);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same bookmark layout, matching the single view type.
        View view = StringUtils.inflate(parent, R.layout.list_item_browser_bookmark, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Sets every view of the row; these steps must stay in step with the payload branch above,
        // which repeats them per changed field.
        BookmarkViewHolder h = (BookmarkViewHolder) holder;
        TabRecord item = (TabRecord) this._items.get(position);
        h.title.setText(TextUtils.isEmpty(item.url) ? "<No Title>" : item.url);
        h.url.setText(item.title);
        File file = FavIconController.getInstance().getFavIconFile(h.icon.getContext(), item.title);
        if (file != null) {
            Glide.with(h.icon.getContext()).load(file)
                    .signature(new ObjectKey(file.lastModified()))
                    .error(R.drawable.ic_vector_browser_fav_default_dark)
                    .into(h.icon);
        } else {
            Glide.with(h.icon.getContext()).load(R.drawable.ic_vector_browser_fav_default_dark)
                    .into(h.icon);
        }
    }

    public static final class BookmarkDiffCallback extends DiffUtil.Callback {
        public final ArrayList _old;
        public final ArrayList _new;

        public BookmarkDiffCallback(@NonNull final List oldItems,
                                    @NonNull final List newItems) {
            // Copies both lists so that later edits to the adapter's list cannot alter the
            // snapshots while DiffUtil compares them.
            this._old = new ArrayList<>(oldItems);
            this._new = new ArrayList<>(newItems);
        }

        @Override
        public int getOldListSize() {
            return this._old.size();
        }

        @Override
        public int getNewListSize() {
            return this._new.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            TabRecord oldItem = (TabRecord) this._old.get(oldItemPosition);
            TabRecord newItem = (TabRecord) this._new.get(newItemPosition);
            // Two records count as the same bookmark only when both title and url are equal (null
            // equals null), so editing either field is seen as a removal plus an insertion.
            return Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.url, newItem.url);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TabRecord oldItem = (TabRecord) this._old.get(oldItemPosition);
            TabRecord newItem = (TabRecord) this._new.get(newItemPosition);
            // Relies on TabRecord.equals for the full comparison.
            return oldItem.equals(newItem);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            TabRecord oldItem = (TabRecord) this._old.get(oldItemPosition);
            TabRecord newItem = (TabRecord) this._new.get(newItemPosition);
            // Builds the flags read by the payload bind: 1 for url and 2 for title, so a change to
            // both gives 3.
            int payload = 0;

            if (!Objects.equals(oldItem.url, newItem.url)) {
                payload |= 1;
            }

            if (!Objects.equals(oldItem.title, newItem.title)) {
                payload |= 2;
            }

            // Returning null instead of 0 tells RecyclerView there is no partial update, which
            // leads to a full rebind.
            return payload != 0 ? payload : null;
        }
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView icon;
        public final TextView title;
        public final TextView url;
        public final ImageView menu;

        public BookmarkViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_fav_icon);
            this.title = itemView.findViewById(R.id.tv_title);
            this.url = itemView.findViewById(R.id.tv_url);
            this.menu = itemView.findViewById(R.id.iv_menu);
            // The holder handles taps on both the menu icon and the whole row; onClick tells them
            // apart by the view it receives.
            this.menu.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(@NonNull View v) {
            if (v == this.menu) {
                // getBindingAdapterPosition is negative while the row is being removed, and the
                // list may have shrunk since binding, so out-of-range positions are ignored.
                int position = this.getBindingAdapterPosition();
                if (position < 0 || position >= getItemCount()) {
                    return;
                }

                BookmarkListener listener = _listener;

                if (listener != null) {
                    TabRecord item = (TabRecord) _items.get(position);
                    // The cast assumes the listener is the bookmark activity's implementation,
                    // which carries the activity used for strings and the presenter.
                    WebBrowserBookmarkActivity.BookmarkItemListener itemListener =
                            (WebBrowserBookmarkActivity.BookmarkItemListener) listener;
                    AnalyticsManager.getInstance().sendEvent("CLK_Manage_BookmarksList", null);
                    // The popup holds one entry, id 1, labelled with the delete string;
                    // BookmarkDeleteMenuListener gets the activity and the tapped record to act on
                    // the choice.
                    ArrayList<ActionPopup.MenuEntry> menuItems = new ArrayList<>(1);
                    menuItems.add(new ActionPopup.ActionItem(1, itemListener.activity.getString(R.string.delete)));
                    ActionPopup popup = new ActionPopup(v);
                    popup.items = menuItems;
                    popup.listener = new BookmarkDeleteMenuListener(itemListener.activity, item);
                    popup.show();
                }
            } else {
                int position = this.getBindingAdapterPosition();
                if (position < 0 || position >= getItemCount()) {
                    return;
                }

                BookmarkListener listener = _listener;

                if (listener != null) {
                    TabRecord item = (TabRecord) _items.get(position);
                    WebBrowserBookmarkActivity.BookmarkItemListener itemListener =
                            (WebBrowserBookmarkActivity.BookmarkItemListener) listener;
                    // A tap on the row itself logs its own event and hands the record to the
                    // presenter's addBookmark.
                    AnalyticsManager.getInstance().sendEvent("CLK_Bookmark_BookmarksList", null);
                    itemListener.activity.getPresenter().addBookmark(item);
                }
            }
        }
    }

    /**
     * Has no methods; it only types the _listener field, which onClick casts to the activity's
     * BookmarkItemListener.
     */
    public interface BookmarkListener {
    }
}
