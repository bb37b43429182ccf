package tasks;

import app.contract.ScanResultProductView;
import app.remoteconfig.FrcManager;

import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;

import contract.DownloadsView;

import java.util.List;

/**
 * The app's merged main-thread delivery task: kind selects the case, target and argument are its
 * receiver and value.
 */
public final class AppInitRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AppInitRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Remote config settings and defaults are in place: values can be read now, and
                // the first fetch starts. Its completion reports remote config ready.
                FrcManager.log.debug("setConfigSettingsTask and setDefaultTask complete");
                FrcManager.ready = true;
                FrcManager.fetchAndActivate();
                return;
            }
            case 5: {
                // The price-scraping script was read: hand it to the product screen.
                ScanResultProductView view = ((ScanResultProductPresenter) target).view;
                if (view != null) {
                    view.onPendingFavorite((String) argument);
                }
                return;
            }
            case 11: {
                // The user's inventory was queried: check it and update the licence.
                ((app.billing.InventoryFailureListener) target).handleInventory((app.query.QueryResult) argument);
                return;
            }
            case 12: {
                // The downloads were queried: show them.
                DownloadsView view = (DownloadsView) ((WebBrowserDownloadsPresenter) target).view;
                if (view != null) {
                    view.showDownloads((List) argument);
                }
                return;
            }
            default:
        }
    }
}
