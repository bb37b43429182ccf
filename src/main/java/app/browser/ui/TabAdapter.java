/*
 * Displays the open browser tabs as a grid of cards, each with a title, a page thumbnail, a
 * favicon, a close button and a highlight for the tab whose id equals `activeId`. A full bind
 * loads images through Glide: the in-memory `ThumbnailCache` bitmap when it belongs to the tab,
 * otherwise the thumbnail file on disk. It also attaches select and delete listeners that forward
 * to `listener`. `TabDiffCallback` matches tabs by id and encodes what changed as a bitmask
 * payload. The three-argument `onBindViewHolder` applies that payload by updating only the title
 * and highlight, without reloading images. Both bind paths read `activeId` at bind time, so it
 * should hold the new active tab before updates are dispatched.
 */
package app.browser.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.signature.ObjectKey;

import app.browser.manager.FavIconController;
import app.browser.manager.FitTopTransformation;

import storage.ThumbnailFiles;

import tabs.TabHistoryEntry;

import androidx.core.content.ContextCompat;

import cache.ThumbnailCache;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TabAdapter extends RecyclerView.Adapter {
    /**
     * A value of -1 highlights no card, as long as no entry has id -1.
     */
    public long activeId = -1L;
    public final Context context;
    /**
     * Raw list of `TabHistoryEntry`; both bind methods do nothing for a null entry, leaving the
     * recycled holder's previous content in place.
     */
    public final ArrayList items;
    /**
     * Read by the click listeners, which cast it to `TabActionHandler`.
     */
    public TabActionListener listener;

    public TabAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public interface TabActionListener {
    }

    public static final class TabDiffCallback extends DiffUtil.Callback {
        public final long newActiveId;
        public final ArrayList newItems;
        public final long oldActiveId;
        public final ArrayList oldItems;

        /**
         * The old and new active ids are captured separately so that a highlight moving between
         * tabs registers as a change even when the entries themselves are unchanged.
         */
        public TabDiffCallback(ArrayList oldList, ArrayList newList, long oldActiveId, long newActiveId) {
            this.oldItems = new ArrayList(oldList);
            this.newItems = new ArrayList(newList);
            this.oldActiveId = oldActiveId;
            this.newActiveId = newActiveId;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TabHistoryEntry oldEntry = (TabHistoryEntry) this.oldItems.get(oldItemPosition);
            TabHistoryEntry newEntry = (TabHistoryEntry) this.newItems.get(newItemPosition);
            // The active check compares roles, not ids. With `oldActiveId` 5 and `newActiveId` 7,
            // an entry with id 5 was active and is not any more, so its contents differ.
            return Objects.equals(oldEntry.title, newEntry.title) && Objects.equals(oldEntry.url, newEntry.url) && (oldEntry.id == this.oldActiveId) == (newEntry.id == this.newActiveId);
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Tab identity is the numeric id only; title and URL changes are handled as content
            // changes of the same card.
            return ((TabHistoryEntry) this.oldItems.get(oldItemPosition)).id == ((TabHistoryEntry) this.newItems.get(newItemPosition)).id;
        }

        // Payload bits: 1 = title changed, 2 = url changed, 4 = active state changed.
        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            TabHistoryEntry oldEntry = (TabHistoryEntry) this.oldItems.get(oldItemPosition);
            TabHistoryEntry newEntry = (TabHistoryEntry) this.newItems.get(newItemPosition);
            // Example: same title, a new URL, and the tab became active gives 0 | 2 | 4 = 6.
            int payload = Objects.equals(oldEntry.title, newEntry.title) ? 0 : 1;
            if (!Objects.equals(oldEntry.url, newEntry.url)) {
                payload |= 2;
            }
            if ((oldEntry.id == this.oldActiveId) != (newEntry.id == this.newActiveId)) {
                payload |= 4;
            }
            // A null payload makes RecyclerView rebind with an empty payload list, which falls
            // through to the full bind.
            if (payload != 0) {
                return Integer.valueOf(payload);
            }
            return null;
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView closeButton;
        public final ImageView favIcon;
        public final TextView title;
        public final ImageView thumbnail;

        public TabViewHolder(View view) {
            super(view);
            this.favIcon = (ImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Exposes the tab id as the item id.
        return ((TabHistoryEntry) this.items.get(position)).id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        TabHistoryEntry tabHistoryEntry = (TabHistoryEntry) this.items.get(position);
        if (tabHistoryEntry != null) {
            tabViewHolder.title.setText(tabHistoryEntry.getDisplayTitle(this.context));
            // The cached in-memory snapshot is used for the tab it belongs to.
            Bitmap bitmap = ThumbnailCache.tabId == tabHistoryEntry.id ? ThumbnailCache.bitmap : null;
            // Both thumbnail paths use HIGH priority so card snapshots are fetched ahead of
            // normal-priority requests.
            Priority priority = Priority.HIGH;
            ImageView imageView = tabViewHolder.thumbnail;
            if (bitmap != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(bitmap).transform(new FitTopTransformation())).priority(priority)).into(imageView);
            } else {
                // The file is looked up by tab id; if it cannot be loaded, the error drawable is
                // shown instead.
                File file = ThumbnailFiles.getThumbnailFile(imageView.getContext(), tabHistoryEntry.id);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(file).transform(new FitTopTransformation())).signature(new ObjectKey(file.lastModified())))
                        .error(R.drawable.ic_browser_no_tab_thumbnail)).priority(priority)).into(imageView);
            }

            // New listeners capture the entry bound now, so a recycled holder always acts on the
            // tab it currently shows.
            tabViewHolder.itemView.setOnClickListener(new TabSelectListener(this, tabHistoryEntry));
            tabViewHolder.closeButton.setOnClickListener(new TabDeleteListener(this, tabHistoryEntry));
            ImageView closeButton = tabViewHolder.closeButton;
            // The close icon is reset on every bind.
            closeButton.setImageResource(R.drawable.ic_vector_browser_cancel);
            // The active branch sets only the background tint. Title text color is changed only in
            // the inactive branch, so an active card keeps the text color its view already has.
            if (this.activeId == tabHistoryEntry.id) {
                View view = tabViewHolder.itemView;
                Context itemContext = view.getContext();
                view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemContext, R.color.colorPrimary)));
            } else {
                View view = tabViewHolder.itemView;
                Context itemContext = view.getContext();
                view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemContext, R.color.bg_browser_tab_item)));
                int textColor = ContextCompat.getColor(tabViewHolder.itemView.getContext(), R.color.browser_search_text);
                TextView textView = tabViewHolder.title;
                textView.setTextColor(textColor);
            }
            FavIconController.getInstance().getClass();
            // May return null, in which case the default favicon is loaded directly rather than
            // through the error fallback.
            File favIconFile = FavIconController.getFavIconFile(this.context, tabHistoryEntry.url);
            ImageView favIcon = tabViewHolder.favIcon;
            // The `lastModified` signature changes Glide's cache key whenever the favicon file is
            // rewritten, so an updated icon is not served from the cache.
            if (favIconFile != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(favIcon.getContext()).load(favIconFile).signature(new ObjectKey(favIconFile.lastModified())))
                        .error(R.drawable.ic_vector_browser_fav_default)).into(favIcon);
            } else {
                Glide.with(favIcon.getContext()).load(R.drawable.ic_vector_browser_fav_default).into(favIcon);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TabViewHolder(StringUtils.inflate(viewGroup, R.layout.grid_item_web_browser_tab, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        Integer payload;
        // With no payloads, the base adapter delegates to the full two-argument bind.
        if (list.isEmpty()) {
            super.onBindViewHolder(tabViewHolder, position, list);
            return;
        }

        TabHistoryEntry tabHistoryEntry = (TabHistoryEntry) this.items.get(position);
        if (tabHistoryEntry != null) {
            int flags = 0;
            // Several pending changes can queue several payloads, so they are merged with OR. For
            // example, [1, 4] gives 5, and both the title and the highlight are refreshed. Each
            // payload must be an `Integer`.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                payload = (Integer) it.next();
                flags |= payload.intValue();
            }
            // A URL-only change (bit 2) also re-sets the title, because the shown text comes from
            // `getDisplayTitle` on the entry rather than from the raw title.
            if ((flags & 1) != 0 || (flags & 2) != 0) {
                tabViewHolder.title.setText(tabHistoryEntry.getDisplayTitle(this.context));
            }
            if ((flags & 4) != 0) {
                if (this.activeId == tabHistoryEntry.id) {
                    View view = tabViewHolder.itemView;
                    Context itemContext = view.getContext();
                    view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemContext, R.color.colorPrimary)));
                    // The active card needs no text-color change here, matching the full bind.
                    return;
                }
                View view = tabViewHolder.itemView;
                Context itemContext = view.getContext();
                view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemContext, R.color.bg_browser_tab_item)));
                tabViewHolder.title.setTextColor(ContextCompat.getColor(tabViewHolder.itemView.getContext(), R.color.browser_search_text));
            }
        }
    }
}
