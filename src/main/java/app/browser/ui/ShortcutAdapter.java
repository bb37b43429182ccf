/*
 * Shows browser shortcuts as a grid of titled icons and opens a shortcut's URL when it is tapped.
 * Each tap is checked against the current `items` list, logged as an analytics event carrying the
 * shortcut's title, and then handed through the click listener to the home view's callback, which
 * asks the tab fragment to navigate. `ShortcutDiffCallback` compares two copied snapshots of
 * shortcut lists, treating shortcuts with the same URL as one item and redrawing them only when
 * the title or icon changes.
 */
package app.browser.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldaren.ui.view.WebBrowserHomeView;

import analytics.tracker.AnalyticsManager;

import app.browser.tab.WebBrowserTabFragment;

import app.dispatch.CallbackAdapter;

import app.log.TagLogger;

import tabs.BrowserShortcut;

import androidx.core.content.ContextCompat;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taps are ignored while this is null; once set it must be a `CallbackAdapter` whose target is
     * a `WebBrowserHomeView`, or the casts in `onClick` throw `ClassCastException`.
     */
    public ShortcutClickListener clickListener;
    /**
     * Raw list of `BrowserShortcut`; adapter positions index into it directly, and its size is the
     * item count.
     */
    public final ArrayList items = new ArrayList();

    public interface ShortcutClickListener {
    }

    public final class ShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView icon;
        public final TextView title;

        public ShortcutViewHolder(View view) {
            super(view);
            this.icon = (RoundedImageView) view.findViewById(R.id.iv_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            ShortcutAdapter shortcutAdapter = ShortcutAdapter.this;
            // The position is negative (`RecyclerView.NO_POSITION`) while the holder is being
            // removed or its data change has not been laid out yet, so the tap is dropped.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition < 0) {
                shortcutAdapter.getClass();
                return;
            }
            ArrayList items = shortcutAdapter.items;
            // Guards against a position that is stale after `items` shrank and would otherwise
            // throw `IndexOutOfBoundsException`.
            if (bindingAdapterPosition >= items.size()) {
                return;
            }
            ShortcutClickListener clickListener = shortcutAdapter.clickListener;
            if (clickListener == null) {
                return;
            }
            BrowserShortcut shortcut = (BrowserShortcut) items.get(bindingAdapterPosition);
            // The listener is only a wrapper; the home view it targets holds the navigation
            // callback.
            WebBrowserHomeView homeView = (WebBrowserHomeView) ((CallbackAdapter) clickListener).target;
            TagLogger logger = WebBrowserHomeView.LOG;
            homeView.getClass();
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap map = new HashMap<>();
            // The event's "link" parameter carries the shortcut title, not its URL.
            map.put("link", shortcut.title);
            analyticsManager.sendEvent("CLK_BrowserHPShortcut", map);
            WebBrowserHomeView.HomeViewCallback listener = homeView.callback;
            // Without a callback, the analytics event is still sent but no navigation happens.
            if (listener != null) {
                ((WebBrowserTabFragment.HomeViewCallback) listener).tabFragment.navigateUrl(shortcut.url);
            }
        }
    }

    public static final class ShortcutDiffCallback extends DiffUtil.Callback {
        public final ArrayList newItems;
        public final ArrayList oldItems;

        /**
         * Copying both lists keeps the comparison stable if the caller later mutates the
         * originals, for example the adapter's own `items`.
         */
        public ShortcutDiffCallback(ArrayList oldList, ArrayList newList) {
            this.oldItems = new ArrayList(oldList);
            this.newItems = new ArrayList(newList);
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            BrowserShortcut oldShortcut = (BrowserShortcut) this.oldItems.get(oldItemPosition);
            BrowserShortcut newShortcut = (BrowserShortcut) this.newItems.get(newItemPosition);
            // A URL change is already an identity change in `areItemsTheSame`, so here only the
            // visible fields (title text and icon resource) decide whether the row is redrawn.
            return Objects.equals(oldShortcut.title, newShortcut.title) && Objects.equals(Integer.valueOf(oldShortcut.iconResId), Integer.valueOf(newShortcut.iconResId));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two shortcuts with equal URLs count as the same item even if titles differ; null
            // URLs compare equal to each other.
            return Objects.equals(((BrowserShortcut) this.oldItems.get(oldItemPosition)).url, ((BrowserShortcut) this.newItems.get(newItemPosition)).url);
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

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) holder;
        BrowserShortcut shortcut = (BrowserShortcut) this.items.get(position);
        shortcutViewHolder.title.setText(shortcut.title);
        RoundedImageView roundedImageView = shortcutViewHolder.icon;
        Context context = roundedImageView.getContext();
        // The text color is reapplied on every bind from the view's own context, so recycled
        // holders always pick up the current theme color.
        int textColor = ContextCompat.getColor(context, R.color.text_color);
        shortcutViewHolder.title.setTextColor(textColor);
        // Glide ties the request to the view's context and replaces any request still pending on a
        // recycled image view.
        Glide.with(roundedImageView.getContext()).load(shortcut.iconResId).into(roundedImageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShortcutViewHolder(StringUtils.inflate(viewGroup, R.layout.grid_item_browser_nav_shortcut, viewGroup, false));
    }
}
