/*
 * Seek bar listener for the text-zoom sheet. It shows the chosen percentage, applies it live to
 * the host tab's presenter and sends an analytics event when a drag begins.
 */
package app.browser.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import analytics.tracker.AnalyticsManager;

import contract.TabPresenter;
import app.browser.tab.WebBrowserTabFragment;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextZoomDialog owner;
    public final TextView label;

    public TextSizeSeekListener(TextZoomDialog owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The floor of 50 covers devices where the bar's minimum could not be raised and starts at
        // 0. For example, progress 30 shows and applies 50%.
        int realProgress = Math.max(50, progress);
        label.setText(realProgress + "%");
        // The label is updated before this check, so it changes even when no host tab fragment
        // exists.
        WebBrowserTabFragment host = (WebBrowserTabFragment) owner.getParentFragment();
        if (host == null) {
            return;
        }

        TabPresenter presenter = (TabPresenter) host.getPresenter();
        presenter.setTextZoom(realProgress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        AnalyticsManager.getInstance().sendEvent("CLK_Adjust_TextSize", null);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
