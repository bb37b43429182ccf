/*
 * Lists browsing history entries in a RecyclerView, optionally preceded by one extra row for a URL
 * taken from the clipboard. Whenever clipboardUrl is non-empty, that row sits at position 0 and
 * every history row shifts down by one, so each method that maps a position to items first
 * subtracts this offset. Both row kinds share one layout and one click handler in
 * HistoryItemViewHolder, which tells them apart by position. The handler sends actions to the
 * edit-URL activity: fill the URL field, delete the entry or clear the clipboard, or save the
 * resolved URL through the presenter. items and clipboardUrl are public and read on every call, so
 * changing them needs a matching notify call to keep the view in step.
 */
package app.browser.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldaren.ui.activity.WebBrowserEditUrlActivity;

import util.StringUtils;

import java.io.File;
import java.util.List;

import app.browser.manager.FavIconController;

import contract.EditUrlPresenter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import com.bumptech.glide.signature.ObjectKey;

import tabs.TabItem;

import web.browser.WebBrowserUtils;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_CLIPBOARD = 1;
    private static final int ITEM_TYPE_NORMAL = 2;
    /**
     * Fixed stable id for the clipboard row; stable ids must be unique, so no history entry may
     * use this value.
     */
    private static final int CLIPBOARD_ID = -1600397930;

    /**
     * Always the activity's HistoryItemListener, because the constructor accepts only that type,
     * so the casts in onClick hold.
     */
    public final HistoryListener listener;

    /**
     * A null or empty value hides the clipboard row.
     */
    public String clipboardUrl;
    /**
     * May be null, which counts as having no history rows.
     */
    public List<TabItem> items;

    public HistoryAdapter(@NonNull WebBrowserEditUrlActivity.HistoryItemListener listener) {
        this.listener = listener;
        // Stable ids let RecyclerView keep rows tied to their entries across updates; getItemId
        // supplies them.
        this.setHasStableIds(true);
    }

    public boolean hasClipboardUrl() {
        return !TextUtils.isEmpty(this.clipboardUrl);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the clipboard row, and only while a clipboard URL is set.
        if (this.hasClipboardUrl() && position == 0) {
            return HistoryAdapter.ITEM_TYPE_CLIPBOARD;
        }
        return HistoryAdapter.ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // For example, a clipboard URL and 5 history entries give 6 rows, with history indices 0
        // to 4 at positions 1 to 5.
        return (this.hasClipboardUrl() ? 1 : 0) + (this.items != null ? this.items.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        if (this.hasClipboardUrl() && position == 0) {
            return HistoryAdapter.CLIPBOARD_ID;
        }
        // Subtracts the clipboard offset before indexing, so position 3 with a clipboard row reads
        // items index 2.
        return this.items.get(this.hasClipboardUrl() ? position - 1 : position).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.hasClipboardUrl() && position == 0) {
            ClipboardViewHolder h = (ClipboardViewHolder) holder;
            // The clipboard row shows the URL on the url line, a fixed title string and a
            // clipboard icon instead of a favicon.
            h.url.setText(this.clipboardUrl);
            h.title.setText(R.string.title_url_from_clipboard);
            h.icon.setImageResource(R.drawable.ic_vector_clipboard);
        } else {
            TabItem item = this.items.get(this.hasClipboardUrl() ? position - 1 : position);
            HistoryViewHolder h = (HistoryViewHolder) holder;
            h.url.setText(item.url);
            h.title.setText(item.title);
            // The favicon is looked up by the entry's url; the file's modification time keys the
            // Glide cache so a rewritten icon reloads, and an error or a missing file falls back
            // to the default icon.
            File file = FavIconController.getInstance().getFavIconFile(h.icon.getContext(), item.url);
            if (file != null) {
                Glide.with(h.icon.getContext()).load(file)
                        .signature(new ObjectKey(file.lastModified()))
                        .error(R.drawable.ic_vector_browser_fav_default)
                        .into(h.icon);
            } else {
                Glide.with(h.icon.getContext()).load(R.drawable.ic_vector_browser_fav_default)
                        .into(h.icon);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; viewType only chooses which holder subclass
        // wraps it.
        View view = StringUtils.inflate(parent, R.layout.list_item_browser_history, parent, false);
        if (viewType == HistoryAdapter.ITEM_TYPE_CLIPBOARD) {
            return new ClipboardViewHolder(view);
        }
        return new HistoryViewHolder(view);
    }

    /**
     * Implemented by WebBrowserEditUrlActivity.HistoryItemListener, which gives the rows the
     * activity.
     */
    public interface HistoryListener {
    }

    /**
     * Serves both row kinds: the fill button, the delete button and a tap on the row all reach one
     * onClick, which branches on the clicked view's id.
     */
    public class HistoryItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final ImageView icon;
        public final TextView title;
        public final TextView url;

        public HistoryItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_fav_icon);
            this.title = itemView.findViewById(R.id.tv_title);
            this.url = itemView.findViewById(R.id.tv_url);

            itemView.findViewById(R.id.btn_fill).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(@NonNull View v) {
            if (v.getId() == R.id.btn_fill) {
                // Fill copies the row's URL into the activity's URL field, focuses it and selects
                // all the text, so typing replaces it.
                int position = this.getBindingAdapterPosition();
                if (listener != null) {
                    if (HistoryAdapter.this.hasClipboardUrl() && position == 0) {
                        final String clipboardUrl = HistoryAdapter.this.clipboardUrl;
                        WebBrowserEditUrlActivity activity =
                                ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                        activity.urlEditText.setText(clipboardUrl);
                        activity.urlEditText.requestFocus();
                        activity.urlEditText.selectAll();
                    } else {
                        position -= (HistoryAdapter.this.hasClipboardUrl() ? 1 : 0);
                        // The range check drops stale positions, such as -1 from a row being
                        // removed or an index past a list that has shrunk.
                        if (position >= 0 && position < (items != null ? items.size() : 0)) {
                            final String id = items.get(position).url;
                            WebBrowserEditUrlActivity activity =
                                    ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                            activity.urlEditText.setText(id);
                            activity.urlEditText.requestFocus();
                            activity.urlEditText.selectAll();
                        }
                    }
                }
            } else if (v.getId() == R.id.btn_delete) {
                int position = this.getBindingAdapterPosition();
                if (listener != null) {
                    if (HistoryAdapter.this.hasClipboardUrl() && position == 0) {
                        WebBrowserEditUrlActivity activity =
                                ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                        // On the clipboard row, delete clears the clipboard URL through the
                        // presenter instead of removing a history entry.
                        activity.getPresenter().clearClipboard();
                    } else {
                        position -= (HistoryAdapter.this.hasClipboardUrl() ? 1 : 0);
                        if (position >= 0 && position < (items != null ? items.size() : 0)) {
                            // History entries are removed by id, not by position.
                            final long id = items.get(position).id;
                            WebBrowserEditUrlActivity activity =
                                    ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                            EditUrlPresenter presenter = activity.getPresenter();
                            activity.urlEditText.getText().toString();
                            presenter.removeHistory(id);
                        }
                    }
                }
            } else {
                int position = this.getBindingAdapterPosition();
                if (listener != null) {
                    if (HistoryAdapter.this.hasClipboardUrl() && position == 0) {
                        final String clipboardUrl = HistoryAdapter.this.clipboardUrl;
                        WebBrowserEditUrlActivity activity =
                                ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                        // A row tap passes the URL through WebBrowserUtils.resolveUrl before
                        // saveUrl, on both the clipboard row and history rows.
                        activity.getPresenter().saveUrl(WebBrowserUtils.resolveUrl(activity, clipboardUrl));
                    } else {
                        position -= (HistoryAdapter.this.hasClipboardUrl() ? 1 : 0);
                        if (position >= 0 && position < (items != null ? items.size() : 0)) {
                            final String id = items.get(position).url;
                            WebBrowserEditUrlActivity activity =
                                    ((WebBrowserEditUrlActivity.HistoryItemListener) listener).activity;
                            activity.getPresenter().saveUrl(WebBrowserUtils.resolveUrl(activity, id));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds nothing to HistoryItemViewHolder; onCreateViewHolder returns it for history rows.
     */
    public final class HistoryViewHolder
            extends HistoryItemViewHolder {

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds nothing to HistoryItemViewHolder; onCreateViewHolder returns it for the clipboard row
     * type.
     */
    public final class ClipboardViewHolder
            extends HistoryItemViewHolder {

        public ClipboardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
