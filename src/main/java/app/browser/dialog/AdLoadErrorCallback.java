/*
 * Logs an error through the exit dialog's shared logger and dismisses that dialog when its native
 * ad fails to show.
 */
package app.browser.dialog;

public final class AdLoadErrorCallback implements com.velvotra.core.AdsManager.NativeAdShowListener {
    public final ExitConfirmDialog owner;

    public AdLoadErrorCallback(ExitConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToShow() {
        ExitConfirmDialog.LOG.error("load ad error", null);
        owner.dismiss();
    }
}
