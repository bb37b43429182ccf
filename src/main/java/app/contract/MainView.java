package app.contract;

import mvp.SceneProvider;

/** The main screen, as its presenter sees it. */
public interface MainView extends SceneProvider {
    /** Tells the user that the licence fell back to free, and why. */
    void showLicenseDowngradeDialog(license.FreeReason freeReason, String pausedProductId);
}
