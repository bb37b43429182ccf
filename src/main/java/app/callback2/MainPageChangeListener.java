/*
 * Every time the main ViewPager2 reports a newly selected page, the activity loads and shows an
 * ad.
 */
package app.callback2;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.qrcode.main.ui.activity.MainActivity;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.loadAndShowAd();
    }
}
