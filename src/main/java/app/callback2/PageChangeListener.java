/*
 * Updates a button label as a ViewPager2 changes page: pages 0 and 1 show the next text, and page
 * 2 or beyond shows the start-scan text.
 */
package app.callback2;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final AppCompatTextView label;

    public PageChangeListener(AppCompatTextView label) {
            this.label = label;
    }

    @Override
    public final void onPageSelected(int position) {
        int labelRes = position < 2 ? R.string.next : R.string.start_scan;
        this.label.setText(labelRes);
    }
}
