/*
 * Ad listener that opens the try-now sample dialog on the given MainFragment, but only after the
 * ad is dismissed.
 */
package app.callback;

import com.velvotra.core.AdsManager;

public final class TryNowDialogListener implements AdsManager.AppOpenAdListener {
    public final MainFragment mainFragment;

    public TryNowDialogListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onAdDismissed() {
        mainFragment.showTryNowDialog();
    }
}
