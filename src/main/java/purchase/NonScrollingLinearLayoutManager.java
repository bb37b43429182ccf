package purchase;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Returns false from p() in every case. All other behaviour comes from LinearLayoutManager.
 */
public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager() {
        super(1);
    }

    // scrolling is disabled
    @Override
    public boolean p() {
        return false;
    }
}
