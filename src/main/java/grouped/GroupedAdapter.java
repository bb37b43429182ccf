package grouped;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over groups: each group shows a header row (view type 1) followed by one
 * row per child (view type 2). Flat positions are mapped to group and child through a Snapshot of
 * the group sizes, which the owner takes again after changing items.
 */
public abstract class GroupedAdapter<G extends GroupedAdapter.DataSource,
        HVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    public final List<G> items = new ArrayList<>();

    public Snapshot snapshot = Snapshot.of(items);

    public final G getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    /** Group and child of a flat position, as of the current snapshot. */
    public final Position locate(int position) {
        return snapshot.locate(position);
    }

    public abstract HVH onCreateHeaderViewHolder(@NonNull ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int groupPosition);

    public abstract void onBindChildViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                               int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        return snapshot.total;
    }

    @Override
    public int getItemViewType(int position) {
        return snapshot.viewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        return onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Position p = locate(position);
        if (p.child < 0) {
            onBindHeaderViewHolder(holder, p.group);
        } else {
            onBindChildViewHolder(holder, p.group, p.child);
        }
    }

    /** A group of rows: its children are counted by getCount. */
    public interface DataSource {
        int getCount();
    }

    /** A flat position resolved to its group; child is -1 for the group's header row. */
    public static final class Position {
        public final int group;
        public final int child;

        public Position(int group, int child) {
            this.group = group;
            this.child = child;
        }
    }

    /**
     * The sizes of a list of groups at one moment: the flat position of each header row and the
     * total row count.
     */
    public static final class Snapshot {
        private final int[] headerPositions;
        public final int total;

        private Snapshot(int[] headerPositions, int total) {
            this.headerPositions = headerPositions;
            this.total = total;
        }

        public static Snapshot of(List<? extends DataSource> groups) {
            int[] headerPositions = new int[groups.size()];
            int position = 0;
            for (int i = 0; i < headerPositions.length; i++) {
                headerPositions[i] = position;
                position += 1 + groups.get(i).getCount();
            }
            return new Snapshot(headerPositions, position);
        }

        public Position locate(int position) {
            if (position < 0 || position >= total) {
                throw new IndexOutOfBoundsException("position " + position + ", size " + total);
            }
            // The last header at or before the position.
            int low = 0;
            int high = headerPositions.length - 1;
            while (low < high) {
                int mid = (low + high + 1) >>> 1;
                if (headerPositions[mid] <= position) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            return new Position(low, position - headerPositions[low] - 1);
        }

        public int viewType(int position) {
            return locate(position).child < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_CHILD;
        }
    }

    /** The same mapping, computed from a list of groups at the call. */
    public static final class Grouping {
        private Grouping() {
        }

        public static int countAll(List<? extends DataSource> groups) {
            return Snapshot.of(groups).total;
        }

        public static Position locate(int position, List<? extends DataSource> groups) {
            return Snapshot.of(groups).locate(position);
        }

        public static int viewType(int position, List<? extends DataSource> groups) {
            return Snapshot.of(groups).viewType(position);
        }
    }
}
