/*
 * Smooth scroller for a RecyclerView whose scroll time comes from a shared ScrollDurationManger
 * instead of from the scrolled distance.
 */
package banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zhpan.bannerview.provider.ScrollDurationManger;

public class BannerSmoothScroller extends LinearSmoothScroller {

    public final ScrollDurationManger durationManager;

    public BannerSmoothScroller(ScrollDurationManger durationManager, Context context) {
        super(context);
        this.durationManager = durationManager;
    }

    @Override
    public int calculateTimeForScrolling(int i) {
        // The distance is ignored, so every scroll lasts the same time.
        return durationManager.G;
    }
}
