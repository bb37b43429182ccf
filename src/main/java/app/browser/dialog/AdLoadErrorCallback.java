package app.browser.dialog;

/**
 * Ad-load failure callback for ExitConfirmDialog that logs the error and hands off to the owner.
 */
public final class AdLoadErrorCallback implements com.velvotra.core.b_2.r_2 {
    public final ExitConfirmDialog owner;

    public AdLoadErrorCallback(ExitConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        ExitConfirmDialog.LOG.error("load ad error", null);
        owner.e1();
    }
}
