/*
 * Sizes the placeholder view under HistoryFragment's title bar once layout has given the bar a
 * real height, and also triggers the fragment's posted refresh.
 */
package app.callback;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.util.SystemUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class PlaceholderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HistoryFragment fragment;
    public final View rootView;

    public PlaceholderLayoutListener(HistoryFragment historyFragment, View view) {
        this.fragment = historyFragment;
        this.rootView = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.refreshOnResume();
        View view = this.rootView;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.placeholder).getLayoutParams();
        int height = historyFragment.titleBar2.getHeight();
        // The placeholder height is status bar plus title bar, for example 24 + 56 = 80 px, so the
        // content below clears both.
        layoutParams.height = SystemUtils.getStatusBarHeight(historyFragment.getContext()) + height;
        view.findViewById(R.id.placeholder).setLayoutParams(layoutParams);
        // Removing itself makes this a one-time run. Without this, every layout pass would reset
        // the height and queue another refresh.
        historyFragment.titleBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
