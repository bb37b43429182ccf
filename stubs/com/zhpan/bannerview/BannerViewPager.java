// Stand-in for zhpan's BannerViewPager: a ViewPager2 that shows the given items, one page each, with an indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.DrawableIndicator;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    /** The page adapter. */
    public BaseBannerAdapter<T, VH> k;
    /** A switch the app sets; kept. */
    public boolean c;
    /** The indicator. */
    public DrawableIndicator f;
    /** Told when a page is selected. */
    public ViewPager2.OnPageChangeCallback l;
    /** The options. */
    public final Manager i = new Manager();
    private final ViewPager2 pager;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (f != null) {
                    f.setCurrentPosition(position);
                }
                if (l != null) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (l != null) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (l != null) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows the items, one page each. */
    public void b(List<? extends T> items) {
        if (k == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        k.setData(items);
        pager.setAdapter(k);
        if (f != null) {
            f.setPageSize(k.getItemCount());
            f.setCurrentPosition(pager.getCurrentItem());
        }
    }

    public ViewPager2 getViewPager() {
        return pager;
    }

    public static final class Manager {
        private final Options options = new Options();

        public Options a() {
            return options;
        }
    }

    /** Switches the app sets (b, c) and a page style (j); kept. */
    public static final class Options {
        public boolean b;
        public boolean c;
        public int j;
    }
}
