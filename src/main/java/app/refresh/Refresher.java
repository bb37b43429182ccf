package app.refresh;

import android.content.Context;

import app.billing.BillingManager;
import app.billing.InventoryFailureListener;
import app.billing.LicenseManager;

/**
 * Refreshes the licence while the main screen is shown: start() connects to the store and, once
 * it is set up, checks the user's purchases; stop() ends the connection. The licence changes that
 * follow go to the listener.
 */
public final class Refresher {
    public final Controller controller;

    public Refresher(Context context, LicenseManager.LicenseListener listener) {
        this.controller = new Controller(context.getApplicationContext(), listener);
    }

    public static final class Controller {
        public final Context context;
        public final LicenseManager.LicenseListener listener;
        public BillingManager billingManager;

        public Controller(Context context, LicenseManager.LicenseListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public void start() {
            stop();
            BillingManager billing = new BillingManager(context);
            LicenseManager licenseManager = new LicenseManager(context, billing);
            licenseManager.listener = listener;
            // Queried by startSetup once the store is connected; a failed setup reports a status.
            billing.pendingInventoryCallback = new InventoryFailureListener(licenseManager, false);
            billing.startSetup();
            billingManager = billing;
        }

        public void stop() {
            if (billingManager != null) {
                billingManager.endConnection();
                billingManager = null;
            }
        }
    }
}
