package purchase;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Returns false from canScrollVertically() in every case. All other behaviour comes from LinearLayoutManager.
 */
public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager() {
        // Vertical, not reversed; LinearLayoutManager does not use the context.
        super(null, 1, false);
    }

    // scrolling is disabled
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
