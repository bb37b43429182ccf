package listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.DownloadsAdapter;
import grouped.GroupedAdapter;
import tabs.FileEntry;

/**
 * Menu button of a list row. Kind 3: a download row, whose entry, button and position go to the
 * downloads adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            DownloadsAdapter.DownloadViewHolder holder = (DownloadsAdapter.DownloadViewHolder) target;
            DownloadsAdapter adapter = (DownloadsAdapter) holder.getBindingAdapter();
            int position = holder.getBindingAdapterPosition();
            // A row that is being removed has no position any more: the click is dropped.
            if (adapter == null || adapter.listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            GroupedAdapter.Position p = adapter.locate(position);
            FileEntry file = adapter.getGroup(p.group).getItem(p.child);
            if (file != null) {
                adapter.listener.onItemClicked(file, view, position);
            }
        }
    }
}
