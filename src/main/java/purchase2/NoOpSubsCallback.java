/*
 * Tracking callback with no members of its own, passed for subscription tracking.
 */
package purchase2;

import app.billing.PurchaseController;

public final class NoOpSubsCallback implements PurchaseController.TrackCallback {
}
