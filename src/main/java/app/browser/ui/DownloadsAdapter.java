/*
 * Displays downloads grouped by date in a RecyclerView: each TabList group becomes a header row
 * showing a relative date from its parentId, followed by one row per FileEntry. Child binding
 * picks each row's status text, strike-through and tap action from the entry's type and hidden
 * flag. Tappable rows open the file in an external app through openFile. DownloadsDiffCallback
 * works on the flat sequence of header and file rows that GroupedAdapter.Grouping computes,
 * matches headers by parentId and files by file, name and path, and encodes changed fields as bit
 * flags. openFile reaches the activity only when listener is the downloads activity's
 * DownloadItemListener.
 */
package app.browser.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.AnalyticsManager;

import com.aldaren.ui.activity.WebBrowserDownloadsActivity;
import com.aldaren.ui.view.DownloadFileIndicator;

import grouped.GroupedAdapter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listener.ItemClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import tabs.FileEntry;
import tabs.TabList;

import app.ui2.DateFormatter;

import app.util.SystemUtils;

public final class DownloadsAdapter extends GroupedAdapter<TabList,
        DownloadsAdapter.DownloadsHeaderViewHolder, DownloadsAdapter.DownloadViewHolder> {

    /**
     * When null, openFile returns without opening anything.
     */
    public DownloadsListener listener;

    @Override
    public DownloadsHeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        return new DownloadsHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_browser_download_header, parent, false));
    }

    @Override
    public DownloadViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_browser_download, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int groupPosition) {
        DownloadsHeaderViewHolder holder = (DownloadsHeaderViewHolder) viewHolder;
        final TabList group = this.getGroup(groupPosition);
        // The group's parentId is passed to DateFormatter as the date, so all files in one group
        // share one header date.
        holder.title.setText(DateFormatter.formatRelativeDate(holder.title.getContext(), group.parentId, Locale.getDefault()));
    }

    @Override
    public void onBindChildViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                      int groupPosition, int childPosition) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        final FileEntry item = this.getGroup(groupPosition).getItem(childPosition);
        holder.indicator.bind(item);
        final File file = item.file;
        holder.title.setText(file.getName());

        // Only these three type codes get special handling; every other type falls through to the
        // hidden check below.
        final boolean inProgress = item.type == 2;
        final boolean waiting = item.type == 4;
        final boolean failed = item.type == 16;
        if (inProgress || waiting) {
            // Holders are reused, so each branch sets or clears the strike-through flag and the
            // click listener explicitly; otherwise a row would keep the look or tap action of the
            // entry it showed before.
            holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // While an entry is downloading or waiting, the size line shows addedAt and
            // modifiedAt, each formatted as a size and separated by a slash; when modifiedAt is 0
            // or less, the second part is the fixed text "? MB".
            holder.size.setText(String.format(Locale.US, "%s / %s", DateFormatter.formatSize(item.addedAt),
                    item.modifiedAt > 0 ? DateFormatter.formatSize(item.modifiedAt) : "? MB"));
            holder.itemView.setOnClickListener(null);
        } else if (failed) {
            holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.size.setText(R.string.failed);
            holder.itemView.setOnClickListener(null);
        } else if (item.hidden) {
            holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.size.setText(DateFormatter.formatSize(file.length()));
            // A new DownloadClickListener on each bind captures this exact entry, so a recycled
            // holder never opens the file of its previous entry.
            holder.itemView.setOnClickListener(new DownloadClickListener(this, item));
        } else {
            holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.size.setText(R.string.deleted);
            holder.itemView.setOnClickListener(null);
        }

        final String name = item.name;
        // A null or empty name hides both the separator dot and the host text instead of leaving a
        // blank gap.
        if (TextUtils.isEmpty(name)) {
            holder.dot.setVisibility(View.GONE);
            holder.url.setVisibility(View.GONE);
        } else {
            holder.dot.setVisibility(View.VISIBLE);
            holder.url.setVisibility(View.VISIBLE);
            String host = null;
            try {
                // Only the host part of the name is shown, not its scheme or path.
                host = new URL(name).getHost();
            } catch (MalformedURLException e) {
                // Not a valid URL: the host stays empty.
            }
            holder.url.setText(host);
        }
    }

    /**
     * Opens the downloaded file in an external application.
     *
     * @param item The data of downloaded file.
     */
    public void openFile(@NonNull FileEntry item) {
        if (this.listener == null) {
            return;
        }

        // The cast requires the listener to be the downloads activity's DownloadItemListener,
        // which supplies the activity used for the URI, the launch and the toast.
        WebBrowserDownloadsActivity activity =
                ((WebBrowserDownloadsActivity.DownloadItemListener) this.listener).activity;
        AnalyticsManager.getInstance().sendEvent("CLK_File_DownloadList", null);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = item.file;

            // A non-empty path is set as the intent's MIME type; otherwise only the URI is set,
            // and the receiving app is matched on the data alone.
            if (!TextUtils.isEmpty(item.path)) {
                intent.setDataAndType(SystemUtils.getFileUri(activity, file), item.path);
            } else {
                intent.setData(SystemUtils.getFileUri(activity, file));
            }
            // Lets the launched app read the URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception ex) {
            WebBrowserDownloadsActivity.LOG.error(null, ex);
            Toast.makeText(activity, R.string.toast_cannot_open_file, Toast.LENGTH_LONG).show();
        }
    }

    public interface DownloadsListener {
        void onItemClicked(FileEntry file, View anchorView, int adapterPosition);
    }

    public static final class DownloadsDiffCallback extends DiffUtil.Callback {

        public final ArrayList<TabList> _old;
        public final ArrayList<TabList> _new;

        public DownloadsDiffCallback(@NonNull final List<TabList> oldItems,
                                     @NonNull final List<TabList> newItems) {
            // Create a copy of items lists.
            this._old = new ArrayList<>(oldItems);
            this._new = new ArrayList<>(newItems);
        }

        @Override
        public int getOldListSize() {
            // The diff works on flat positions, so both sizes are the combined header and file row
            // counts from Grouping.countAll, not the number of groups.
            return GroupedAdapter.Grouping.countAll(this._old);
        }

        @Override
        public int getNewListSize() {
            return GroupedAdapter.Grouping.countAll(this._new);
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            int oType = GroupedAdapter.Grouping.viewType(oldPos, this._old);
            int nType = GroupedAdapter.Grouping.viewType(newPos, this._new);
            if (oType != nType) {
                // They must have the same view type.
                return false;
            }

            GroupedAdapter.Position oldPosition = GroupedAdapter.Grouping.locate(oldPos, this._old);
            GroupedAdapter.Position newPosition = GroupedAdapter.Grouping.locate(newPos, this._new);
            // View type 1 is treated here as a header row; two headers match when their groups
            // have the same parentId, that is, the same date.
            if (oType == 1) {
                TabList oldItem = this._old.get(oldPosition.group);
                TabList newItem = this._new.get(newPosition.group);
                return oldItem.parentId == newItem.parentId;
            }

            FileEntry oldItem = this._old.get(oldPosition.group).getItem(oldPosition.child);
            FileEntry newItem = this._new.get(newPosition.group).getItem(newPosition.child);
            // File rows match when file, name and path are equal, so a change to type, hidden or
            // addedAt is an update of the same row.
            return Objects.equals(oldItem.file, newItem.file)
                    && Objects.equals(oldItem.name, newItem.name)
                    && Objects.equals(oldItem.path, newItem.path);
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            int oType = GroupedAdapter.Grouping.viewType(oldPos, this._old);
            int nType = GroupedAdapter.Grouping.viewType(newPos, this._new);
            if (oType != nType) {
                // They must have the same view type.
                return false;
            } else if (oType == 1) {
                // Matched headers always report unchanged contents, so the diff itself never
                // rebinds a header row.
                return true;
            }

            GroupedAdapter.Position oldPosition = GroupedAdapter.Grouping.locate(oldPos, this._old);
            GroupedAdapter.Position newPosition = GroupedAdapter.Grouping.locate(newPos, this._new);
            FileEntry oldItem = this._old.get(oldPosition.group).getItem(oldPosition.child);
            FileEntry newItem = this._new.get(newPosition.group).getItem(newPosition.child);
            // Same download, and the status, presence and time the row shows are unchanged.
            return oldItem.equals(newItem)
                    && oldItem.type == newItem.type
                    && oldItem.hidden == newItem.hidden
                    && oldItem.addedAt == newItem.addedAt;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldPos, int newPos) {
            int oType = GroupedAdapter.Grouping.viewType(oldPos, this._old);
            if (oType == 1) {
                // Header rows get payload 1 without comparing anything.
                return 1;
            }

            GroupedAdapter.Position oldPosition = GroupedAdapter.Grouping.locate(oldPos, this._old);
            GroupedAdapter.Position newPosition = GroupedAdapter.Grouping.locate(newPos, this._new);
            FileEntry oldItem = this._old.get(oldPosition.group).getItem(oldPosition.child);
            FileEntry newItem = this._new.get(newPosition.group).getItem(newPosition.child);
            // Flags for file rows are 2 for type, 4 for hidden and 8 for addedAt; for example, a
            // row that goes from in progress to failed with a new addedAt gets 2 | 8 = 10.
            int payload = 0;

            if (oldItem.type != newItem.type) {
                payload |= 2;
            }

            if (oldItem.hidden != newItem.hidden) {
                payload |= 4;
            }

            if (oldItem.addedAt != newItem.addedAt) {
                payload |= 8;
            }

            // Returns null when none of the three fields differ, meaning there is no partial
            // update.
            return payload != 0 ? payload : null;
        }
    }

    public static final class DownloadsHeaderViewHolder
            extends RecyclerView.ViewHolder {

        public final TextView title;

        public DownloadsHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_title);
        }
    }

    public final class DownloadViewHolder
            extends RecyclerView.ViewHolder {

        public static final int DEFAULT_STATE = 0;
        public final ImageView menu;
        public final DownloadFileIndicator indicator;
        public final TextView title;
        public final View dot;
        public final TextView url;
        public final TextView size;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            this.indicator = itemView.findViewById(R.id.download_file_indicator);
            this.size = itemView.findViewById(R.id.tv_size);
            this.title = itemView.findViewById(R.id.tv_title);
            this.dot = itemView.findViewById(R.id.v_dot);
            this.url = itemView.findViewById(R.id.tv_url);
            this.menu = itemView.findViewById(R.id.iv_menu);
            // The menu icon gets an ItemClickListener built from this holder and the code 3, while
            // the tap action for the whole row is set on each bind.
            this.menu.setOnClickListener(new ItemClickListener(this, 3));
        }
    }
}
